/*
 * Renders a small subset of HTML, read from a file or handed in as a string, onto an AWT panel
 * with word wrap. initializeTokenVector uses getNextField and whiteSpaceDetected, which share the
 * buffer and bufp cursor, to turn the text into a vector of words, Font objects and Integer layout
 * codes. update lays that vector out into an off-screen image through drawFromTokenGHTML, which
 * measures and breaks lines and calls paintLine to draw each one; the two share the pen position,
 * indent and line-start font in fields. The layout also sets the preferred size, so a ScrollPane
 * parent can scroll long text. Fonts must exist before tokens are built.
 */
package giden.GUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

public class GUIViewerGHTML extends Panel
{
	/**
	 * Family names for normal and fixed-width text; initializeTokenVector compares Font.getName
	 * against them to decide whether a family switch is needed.
	 */
	private String fontname = "Serif";
	private String fw_fontname = "Monospaced";
	private int fontsize = 12;
	/**
	 * Size for text between the tags mapped to codes 8/10 and 9/11. The third constructor
	 * recomputes it because this initializer runs before that constructor changes fontsize.
	 */
	private int large_fontsize = fontsize + 6;
	private Font current_font;
	private FontMetrics current_fm;
    
	/**
	 * Fonts are built before the token vector because tokenising starts from plain_font.
	 */
	GUIViewerGHTML( )
	{
		this.setLayout( null );
		input = getInputString( "help/test.html" );

		initializeFonts( );
		initializeTokenVector( );
	}
	
    GUIViewerGHTML( String default_file )
    {
        this.setLayout( null );
        input = getInputString( default_file );

        initializeFonts( );
        initializeTokenVector( );
    }

	/**
	 * Names and large_fontsize are set before initializeFonts, so fonts and the large size follow
	 * the given size; e.g. size 14 gives a large size of 20.
	 */
	GUIViewerGHTML( String default_file, String norm_font_name, 
			String fixw_font_name, int size ) 
	{
        this.setLayout( null );
        input = getInputString( default_file );

		fontname = new String( norm_font_name );
		fw_fontname = new String( fixw_font_name );
		fontsize = size;
		large_fontsize = fontsize + 6;
		
        initializeFonts( );
		initializeTokenVector( );
	}

	/**
	 * Reads the file in 512-char chunks. A missing file gives the empty string, and a read error
	 * gives whatever was read before it, so the result is never null.
	 */
	private String getInputString( String default_file ) 
	/* Retrieve input stream from file */ 
	{
		char[] buf = new char[512];
		int charsread;
		FileReader fr;
		String text = "";

		try {
			fr = new FileReader( default_file );

			text = ( new String( ) );

			// read returns -1 at end of file; the count bounds each appended chunk, so a short
			// final read adds no stale chars from buf.
			while ( (charsread = fr.read( buf )) >= 0 )
					text = text.concat( new String( buf, 0, charsread ));

			fr.close( );

		}
		catch ( FileNotFoundException e ) {
			GIDEN.out.println( e );
		}
		catch ( IOException e ) {
			GIDEN.out.println( e );
		}

		return text;
	}

	/**
	 * Starts true so the first update draws; setInputString sets it again, and update clears it
	 * after drawing.
	 */
	private boolean new_input_string = true;
	/**
	 * True after a list opens and until its first item, so that item emits no LISTITEM_UNINDENT
	 * for an item never opened. One flag serves every nesting level.
	 */
	private boolean first_item;
	/**
	 * buffer and bufp are the text and cursor that getNextField and whiteSpaceDetected advance;
	 * initializeTokenVector resets them from input.
	 */
	private String input, buffer; private int bufp;

	/**
	 * Rebuilds the tokens at once and flags new input, so the next update redraws even when the
	 * width is unchanged.
	 */
	public synchronized void setInputString( String new_input )
	{
		input = new String( new_input );
		new_input_string = true;
		
		initializeTokenVector( );
		UTILITIES.Repaint( this, "setInputString" );
	}
    
	private Color text_color = Color.black;

	private Font plain_font, fw_plain_font;
	private FontMetrics plain_fm, fw_plain_fm;
	
	/**
	 * fw_plain_fm's space width sizes list indents and bullets in drawFromTokenGHTML and
	 * paintLine.
	 */
	private void initializeFonts( ) {
		plain_font = new Font( fontname, Font.PLAIN, fontsize );
		plain_fm = getFontMetrics( plain_font );
		
		fw_plain_font = new Font( fw_fontname, Font.PLAIN, fontsize );
		fw_plain_fm = getFontMetrics( fw_plain_font );
		
		current_font = plain_font;
		current_fm = plain_fm;
	}

	private String getNextField( )
	/* Extracts a String token of relevant information from the input string:
	 * current relevant content is HTML data, ie, html tags (enclosed in angle
	 * brackets; beginning '<'), tokens, special characters (entities).
	 * Embedded HTML comments are also excluded from the token parsing. */
	{
		// A run of white space containing a space or tab yields one " " field; a run of only line
		// breaks yields nothing, and the next field follows directly.
		if ( whiteSpaceDetected( ) ) return( " " );
		
		char c;
		// Start of the field, so the result is buffer.substring(oldbufp, bufp).
		int oldbufp = bufp;
		
		// The end of the buffer ends a word. Any other scan that runs off the end, an unterminated
		// tag, entity or comment, lands in the catch and returns null, which ends tokenising.
		try {
			if ( buffer.charAt( bufp ) == '&' ) {
				// entity detected
				// extract bounded token

				while ( buffer.charAt( bufp++ ) != ';' );

				// Holds the name plus ';', e.g. "lt;" for "&lt;", hence startsWith rather than
				// equals.
				String entity = buffer.substring( oldbufp+1, bufp );

				// A known entity returns its character alone. "&lt;" gives "<", which
				// initializeTokenVector keeps as text through its lone '<' case.
				if ( entity.startsWith( "lt" ) ) return( "<" );
				if ( entity.startsWith( "gt" ) ) return( ">" );
				if ( entity.startsWith( "quot" ) ) return( "\"" );
				if ( entity.startsWith( "amp" ) ) return( "&" );
				
				// For an unknown entity this balances the shared step back below, so the whole
				// "&name;" is returned as text.
				bufp++;
			}
			else if ( buffer.charAt( bufp ) == '<' ) {
				// tag detected
				// with bounded token 
				
				// comments detected?
				while ( buffer.charAt( bufp++ ) != '>' );
                
				// A tag of at least four chars makes oldbufp+3 readable. A "<!--" comment may
				// contain '>', so the scan resumes at that '>' and stops only at a '>' preceded by
				// "--"; e.g. in "<!-- a > b -->" it passes the first '>'. The whole comment comes
				// back as one field starting with '<'.
				if ((bufp - oldbufp) >= 4 && 
                        buffer.charAt( oldbufp+1 ) == '!' &&
                        buffer.charAt( oldbufp+2 ) == '-' &&
                        buffer.charAt( oldbufp+3 ) == '-') {
                    // YES! Comment detected
                    // scan ahead to ending of comment...
                    
                    bufp--; // backup

                    // scan for "-->"
					while ( 
						!( (
							buffer.charAt( bufp++ ) == '>' &&
		                    buffer.charAt( bufp-2 ) == '-' &&
		                    buffer.charAt( bufp-3 ) == '-'
							) ) ) 
						;
                    
				}

				bufp++;
			}
			else {
				// token detected
				// with unbounded token
				
				do {

					// Past the end, bufp still advances to length+1; the step back leaves it at
					// length, where the next call's charAt throws.
					c = ( bufp++ < buffer.length( ) ) ? buffer.charAt( bufp-1 ) : ' ';
				} 
				while ( 
					!( (
						c == ' ' || c == '\t' || c == '\n' || c == '\r' ||
						c == '<' || c == '&'
						) ) ) 
					;
			}

			// The word scan stops one past its delimiter; stepping back leaves that '<', '&' or
			// white space to start the next field. The tag and entity branches add one first, so the
			// closing '>' or the ';' of an unknown entity stays in the returned field.
			bufp--;
			
			return( buffer.substring( oldbufp, bufp ) );
		}
		catch ( StringIndexOutOfBoundsException e ) { return( null ); }
	}
	

	/**
	 * charAt(bufp++) advances even past the first non-white char or the end, so the final bufp--
	 * puts the cursor on that char, or at length once the text runs out. The result is true only
	 * if a space or tab was skipped.
	 */
	private boolean whiteSpaceDetected( ) 
	/* Detects white space of any kind */
	{
		boolean result = false;
		
		try {
			char c;

			while (
				(
					((c = buffer.charAt( bufp++ )) == ' '  ) ||
					(   c == '\t' ) || 
					(   c == '\n' ) ||
					(   c == '\r' ) ) ) { 
						
				if ( c == ' ' || c == '\t' ) { result = true; }
			}

				
		}
		catch ( StringIndexOutOfBoundsException e ) {}
		bufp--;
		return( result );
	}
	
	/**
	 * update is overridden without calling the inherited update, so the inherited background clear
	 * is skipped and both paths only copy the back buffer.
	 */
	public void paint( Graphics g ) {
		update( g ); 
	}
	
	/**
	 * preferredWidth starts at -resize_threshold, which no real width equals, so the first update
	 * lays out. drawFromTokenGHTML rewrites both values.
	 */
	private int 
		resize_threshold = 100,
		preferredWidth = -resize_threshold,
		preferredHeight = -1;
	
	/**
	 * Layout state shared by drawFromTokenGHTML and paintLine: f and fm are the measuring font,
	 * start_font the font at the pending line's first token, startx the left indent, xpos and ypos
	 * the pen.
	 */
	Font start_font, f;
	FontMetrics fm;

	int startx, xpos, ypos;
	
	public void update( Graphics g ) {
		/* check to see if we have a valid input string */
		if ( input == null ) return;

		// Inside a ScrollPane the viewport width is used, so text wraps to what is visible even
		// after the panel has grown to its preferred size.
		Rectangle r = getBounds( );
		int width = r.width, height = r.height;

		if (	this.getParent( ) != null &&
		        this.getParent( ) instanceof ScrollPane ) {
			ScrollPane sp = ( ScrollPane ) this.getParent( );
			Dimension dim = sp.getViewportSize( );
			width = dim.width;
		}

		// createImage can return null while the panel is not displayable, and then nothing is
		// drawn this time.
		if ( backBuffer == null ||
		     preferredWidth != width ||
		     new_input_string ) {
			setupBackGraphics( width, height );
		}

		if (	backBuffer != null &&
		        ( preferredWidth != width ||
		         new_input_string ) ) {
			drawOnBackGraphics( );
			new_input_string = false;

			// drawFromTokenGHTML has just set the preferred size. If no word overflowed and the
			// text fits the height, the buffer is kept and the parent revalidated.
			if ( preferredWidth == width &&
			     preferredHeight <= height ) {
				if ( getParent( ) != null ) {
					this.invalidate( );
					getParent( ).validate( );
				}

			}

			else {


				// Otherwise the buffer is remade at the needed size and drawn again. A 400-wide
				// viewport, a 300-high panel and text laying out to 900 give a 400 by 900 buffer,
				// and validate lets the ScrollPane adopt it.
				width = preferredWidth;

				height = Math.max( preferredHeight, height );

				setupBackGraphics( width, height );

				if ( backBuffer != null ) {
					drawOnBackGraphics( );

					if ( getParent( ) != null ) {
						this.invalidate( );
						getParent( ).validate( );
					}
				}

			}

		
		}
		
		if ( backBuffer != null ) {
			g.drawImage( backBuffer, 0, 0, null );
		}
		
	}

	private Image backBuffer;
	private Graphics backGraphics;
	
	/**
	 * If createImage returns null, backBuffer becomes null and the old Graphics stays, so callers
	 * test backBuffer. Otherwise the previous Graphics is disposed first.
	 */
	private void setupBackGraphics( int width, int height ) 
	{
		backBuffer = createImage( width, height );
		
		if ( backBuffer != null ) {
			if ( backGraphics != null )
					backGraphics.dispose( );
			backGraphics = backBuffer.getGraphics( );
		}

	}
	
	/**
	 * Wraps to the buffer's own width, which update sized to the viewport or the preferred width.
	 */
	private void drawOnBackGraphics( )
	{
		clearBufferBackground( );
		drawFromTokenGHTML( backGraphics, backBuffer.getWidth( null )  );

	}

	private void clearBufferBackground( )
	{
		// Fills the larger of image and panel sizes, so the whole image is cleared even when the
		// panel is smaller.
		int width = Math.max( backBuffer.getWidth( null ), getSize( ).width);
		int height = Math.max( backBuffer.getHeight( null ), getSize( ).height);
		backGraphics.setColor( Color.white );
		backGraphics.fillRect( 0, 0, width, height );		
	}
	
	/**
	 * Before the first layout this is (-100, -1).
	 */
	public Dimension getPreferredSize( )
	{ return new Dimension( preferredWidth, preferredHeight ); }

	public Insets getInsets( ) 
	{
		int offset = 10;
		// The inherited Insets are cloned, so the 10-pixel margin is added to a copy.
		Insets insets = (Insets) super.getInsets( ).clone( );
		insets.top += offset; insets.bottom += offset;
		insets.left += offset; insets.right += offset;
		return ( insets );
	}
	
	/**
	 * Gathers words from start_token_idx into a line until one passes the content width or a break
	 * code arrives, then paintLine draws that range. Font tokens switch f and fm; Integer codes
	 * break lines, add space, draw rules or move the indent.
	 */
	private void drawFromTokenGHTML( Graphics g, int width )
	{
		preferredWidth = width;

		int maxlw = 0;
		
		Insets insets = getInsets( );
		// Content width compared against xpos: a 400-pixel buffer with 10-pixel insets wraps once
		// xpos passes 380.
		width -= ( insets.left + insets.right );

		f = plain_font;
		start_font = f;
		fm = g.getFontMetrics( f );
		
		g.setFont( f );
		g.setColor( text_color );

		// line painting metrics
		startx = insets.left; xpos = startx; ypos = 0;
		int start_token_idx = 0;
		
		// Start from the plain font; words only raise these through Math.max.
		int line_height = fm.getMaxAscent( ) + fm.getLeading( );
		int max_ascent = fm.getMaxAscent( );
		
		int token_idx = 0;
		
		for ( ; token_idx < tokens.size( );  token_idx++ )
		{

			Object element = tokens.elementAt( token_idx );
				
			if ( element instanceof Font ) {

				f = (Font) element;

				g.setFont( f );
				fm = g.getFontMetrics( f );

			}
			else if ( element instanceof String ) {
				xpos += fm.stringWidth( (String) element );

				if ( xpos > width ) {

					// wrap the text...

					if ( start_token_idx < token_idx ) {
						// print from start off line
						paintLine( g, start_token_idx, token_idx,
							line_height, max_ascent );
						// start_token_idx points at the overflowing word, and token_idx-- makes
						// the loop measure it again from startx, so its size counts toward the new
						// line.
						start_token_idx = token_idx--;
					}
					else {
						// A single token wider than the line has nothing to wrap to, so it is
						// painted alone on a line of its own height and its right edge is kept in
						// maxlw to widen the preferred size.
						line_height = Math.max( line_height, fm.getHeight( ) );
						max_ascent = Math.max( max_ascent, fm.getAscent( ) + fm.getLeading( ) );
						paintLine( g, start_token_idx, token_idx+1,
							line_height, max_ascent );
						maxlw = Math.max( xpos, maxlw );
						start_token_idx = token_idx+1;
					}

					// paintLine needs the font in effect at start_token_idx, since earlier Font
					// tokens lie outside its range.
					start_font = f; // save font info

					xpos = startx;
					ypos += line_height;
					// Zero marks an empty line: the next word sets the height, and START_NEW_LINE
					// reads zero as a blank line.
					line_height = 0;
					max_ascent = 0;

					
					// continue on the new line...

				}
				else{
					// The first line uses max ascent plus max descent, later lines getHeight; the
					// shared ascent keeps mixed fonts on one baseline.
					if ( ypos == 0 )
					{
						line_height = Math.max( line_height, fm.getMaxAscent( )
							+ fm.getMaxDescent( ) );
						max_ascent = Math.max( max_ascent, fm.getMaxAscent( ) );
					}
					else
					{
						line_height = Math.max( line_height, fm.getHeight( ) );
						max_ascent = Math.max( max_ascent, 
							fm.getAscent( ) + fm.getLeading( ) );
					}
				}
			}
			else if ( element instanceof Integer ) {
				switch ( ((Integer) element).intValue( ) )
				{
					case START_NEW_PARAGRAPH: {
					
						// The pending line is painted before state changes; the paragraph then
						// adds one plain-font line of blank space.
						paintLine( g, start_token_idx, token_idx,
							line_height, max_ascent );
						start_font = f; // save font info

						// The range now starts at the code itself; paintLine acts only on
						// DRAW_BULLET among codes.
						start_token_idx = token_idx;

						xpos = startx;
						ypos += line_height;
					
						line_height = 0;
						max_ascent = 0;

						FontMetrics pfm = g.getFontMetrics( plain_font );
						ypos += pfm.getHeight( );

						break;
					
					}
						
					case START_NEW_LINE: {
						// A break right after a break adds a blank plain-font line instead of
						// painting an empty range.
						if ( line_height == 0 ) {

							// empty line: add vertical space
							ypos += ( g.getFontMetrics( plain_font ) ).getHeight( );
						}
						else {
							paintLine( g, start_token_idx, token_idx,
								line_height, max_ascent );
							start_font = f; // save font info

							start_token_idx = token_idx;
						
							xpos = startx;
							ypos += line_height;
							line_height = 0;
							max_ascent = 0;
						}
						break;
					}
					case ADD_HORIZONTAL_RULE: {
						paintLine( g, start_token_idx, token_idx,
							line_height, max_ascent );
						ypos += line_height;

						// A 6-pixel band: 3 above, a dark line and a light one a pixel below, then
						// 3 more, inset 10 pixels from each side of the content width.
						ypos += 3;
						// draw horizontal line
						g.setColor( Color.darkGray );
						g.drawLine(
							insets.left + 10, ypos,
							insets.left + width - 10, ypos
							);
						g.setColor( Color.lightGray );
						g.drawLine( 	
							insets.left + 10, ypos + 1,
							insets.left + width - 10, ypos + 1
							);
						g.setColor( text_color );
						
						ypos += 3;
						
						start_font = f; // save font info

						start_token_idx = token_idx;
						
						xpos = startx;
						line_height = 0;
						max_ascent = 0;

						break;
						
					}
					case LIST_INDENT: {
						paintLine( g, start_token_idx, token_idx,
							line_height, max_ascent );

						// paintLine runs before startx moves, so the pending line keeps its old
						// indent. With a 7-pixel space a list indents 28 pixels and an item 14
						// more, 42 in all.
						startx += ( 4 * fw_plain_fm.charWidth( ' ' ) );
						
						start_font = f; // save font info
						start_token_idx = token_idx;
						
						xpos = startx;
						ypos += line_height;
						line_height = 0;
						max_ascent = 0;

						break;
						
					}
					case LIST_UNINDENT: {
						paintLine( g, start_token_idx, token_idx,
							line_height, max_ascent );

						// Must mirror LIST_INDENT exactly so startx returns to the margin when
						// tags balance.
						startx -= ( 4 * fw_plain_fm.charWidth( ' ' ) );
						
						start_font = f; // save font info
						start_token_idx = token_idx;
						
						xpos = startx;
						ypos += line_height;
						line_height = 0;
						max_ascent = 0;

						break;
						
					}
					case LISTITEM_INDENT: {
						paintLine( g, start_token_idx, token_idx,
							line_height, max_ascent );

						startx += ( 2 * fw_plain_fm.charWidth( ' ' ) );
						
						start_font = f; // save font info
						start_token_idx = token_idx;
						
						xpos = startx;
						ypos += line_height;
						line_height = 0;
						max_ascent = 0;

						break;
						
					}
					case LISTITEM_UNINDENT: {
						paintLine( g, start_token_idx, token_idx,
							line_height, max_ascent );

						startx -= ( 2 * fw_plain_fm.charWidth( ' ' ) );
						
						start_font = f; // save font info
						start_token_idx = token_idx;
						
						xpos = startx;
						ypos += line_height;
						line_height = 0;
						max_ascent = 0;

						break;
						
					}
					// DRAW_BULLET needs no layout here; paintLine draws it.
					default:

				}
				
			}
			else {
				GIDEN.out.println( "Error with token vector." );
			}
		}

		// flush any more output
		paintLine( g, start_token_idx, token_idx,
			line_height, max_ascent );

		// An overlong word can set maxlw past the buffer width, which makes update remake the
		// buffer wider; height adds the last line and the insets.
		preferredWidth = Math.max( maxlw, preferredWidth );
		preferredHeight = ypos + line_height + insets.top + insets.bottom;
	}

	/**
	 * Draws tokens start to end-1 from startx in start_font, replaying Font tokens in the range;
	 * words sit on the baseline ypos + ascent.
	 */
	private void paintLine( Graphics g, int start, int end, int height, int ascent )
	{

		xpos = startx;

		Font lf = start_font;

		FontMetrics lfm = g.getFontMetrics( lf );

		g.setFont( lf );
		
		
		for ( int i = start; i < end; i++ ) {
			Object o = tokens.elementAt( i );

			if ( o instanceof Font ) {
				g.setFont( lf = (Font) o  );
				lfm = g.getFontMetrics( lf );
			}
			else if ( o instanceof String ) {
				g.drawString( (String) o, xpos, ypos + ascent );
				xpos += lfm.stringWidth( (String) o );
			}
			else if ( o instanceof Integer ) {
				int token = ((Integer) o).intValue( );
				switch ( token )
				{
					case DRAW_BULLET: {
						// A filled circle no wider than a fixed-width space, drawn in the
						// two-space gap LISTITEM_INDENT opened, bottom on the baseline; xpos is
						// restored after.
						int diameter = Math.min( 
							fw_plain_fm.charWidth( ' ' ), fw_plain_fm.getHeight( ));
						xpos -= ( 2 * fw_plain_fm.charWidth( ' ' ) );
						g.fillOval( xpos, ypos + ascent - diameter, diameter, diameter );						xpos += ( 2 * fw_plain_fm.charWidth( ' ' ) );
						break;
						
					}
					default: {

					}
				}
			}
		}
	}

	// we keep information in the tokens vector on:
	// field breaks, fonts, list indentation levels, etc.
	
	private final int 
		START_NEW_PARAGRAPH 	= 0,
		START_NEW_LINE			= 1,
		ADD_HORIZONTAL_RULE 	= 2,
		LIST_INDENT				= 3,
		LIST_UNINDENT			= 4,
		LISTITEM_INDENT			= 5,
		LISTITEM_UNINDENT		= 6,
		DRAW_BULLET				= 7;

	/**
	 * Words with a trailing space, a Font for each style, family or size change, and Integer
	 * layout codes.
	 */
	Vector tokens = null;
	
	/**
	 * Tokenises input from the start until getNextField returns null. lfont is the font in effect
	 * at the vector's end, starting from plain_font, and a Font token is added only when a tag
	 * changes it. Codes come from GUIInfoGHTML.getToken.
	 */
	private void initializeTokenVector( )
	{
		tokens = new Vector( );
		
		String element;
		buffer = input; bufp = 0;
		Font lfont = plain_font;
		
		while ( (element = getNextField( )) != null )
		{
			// The trailing space puts the gap into each word's width, and " " fields are dropped;
			// a word followed directly by a tag still gets one.
			if ( !( element.startsWith( "<" ) ) ) {
				// more than one space in a row is
				// reduced to one space by HTML...
				if ( !element.equals( " " ) )
					tokens.addElement( element + " " );
			}
			else {
				switch( GUIInfoGHTML.getToken( element ) ) {
				
					case 0: {
						// font styling change...
						if ( !lfont.isBold( ) ) {
							lfont = new Font( 
								lfont.getName( ), lfont.getStyle( )
								| Font.BOLD,
								lfont.getSize( )
								);
							tokens.addElement( lfont );
						}
						break;
					}
					case 1: {
						// font styling change...
						if ( lfont.isBold( ) ) {
							int style = lfont.getStyle( );
							style &= ~(Font.BOLD);
							lfont = new Font( 
								lfont.getName( ), style,
								lfont.getSize( )
								);
							tokens.addElement( lfont );
						}
						break;
					}
					case 2: {
						// font styling change...
						if ( !lfont.isItalic( ) ) {
							lfont = new Font( 
								lfont.getName( ), lfont.getStyle( )
								| Font.ITALIC,
								lfont.getSize( )
								);
							tokens.addElement( lfont );
						}
						break;
					}
					case 3: {
						// font styling change...
						if ( lfont.isItalic( ) ) {
							int style = lfont.getStyle( );
							style &= ~(Font.ITALIC);
							lfont = new Font( 
								lfont.getName( ), style,
								lfont.getSize( )
								);
							tokens.addElement( lfont );
						}
						break;
					}

					case 4: {
						// font styling change...
						if ( lfont.isBold( ) && lfont.isItalic( ) ) break;
						lfont = new Font( 
							lfont.getName( ), lfont.getStyle( )
							| Font.BOLD | Font.ITALIC,
							lfont.getSize( )
							);
						tokens.addElement( lfont );

						break;
					}
					case 5: {
						// font styling change...
						if ( lfont.isBold( ) || lfont.isItalic( ) ) {
							// Clears bold and italic together, keeping other style bits.
							int style = lfont.getStyle( );
							if ( lfont.isBold( ) )
								style &= ~(Font.BOLD);
							if ( lfont.isItalic( ) )
								style &= ~(Font.ITALIC);
							lfont = new Font( 
								lfont.getName( ), style,
								lfont.getSize( )
								);
							tokens.addElement( lfont );
						}

						break;
					}


					case 6: {
						// switch to the fixed-width font
						if ( lfont.getName( ).equals( fontname ) ) {

							lfont = new Font( 
								fw_fontname, lfont.getStyle( ),
								lfont.getSize( )
								);
							tokens.addElement( lfont );
						}
						break;
					}

					case 7: {
						// switch back to the normal font
						if ( lfont.getName( ).equals( fw_fontname ) ) {

							lfont = new Font( 
								fontname, lfont.getStyle( ),
								lfont.getSize( )
								);
							tokens.addElement( lfont );
						}
						break;
					}

					case 8:
					case 10: {

						// The break precedes the size change; 9 and 11 restore fontsize before
						// theirs. With fontsize 12 the text between is set at 18.
						tokens.addElement( new Integer( START_NEW_PARAGRAPH )  );

						if ( lfont.getSize( ) != large_fontsize ) {
							lfont = new Font( lfont.getName( ), 
								lfont.getStyle( ),
								large_fontsize
								);
							tokens.addElement( lfont );
						}
						break;
					}
					case 9:
					case 11: {
						if ( lfont.getSize( ) != fontsize ) {
							lfont = new Font( lfont.getName( ), lfont.getStyle( ),
								fontsize
								);
							tokens.addElement( lfont );

						}

						tokens.addElement( new Integer( START_NEW_PARAGRAPH )  );
						break;

					}

					case 12:
					case 14: {
						tokens.addElement( new Integer( START_NEW_PARAGRAPH ) );
						break;
					}

					case 13: {
						break;
					}
					
					case 15: {
						tokens.addElement( new Integer( START_NEW_LINE ) );
						break;					
					}

					case 16: {
						tokens.addElement( new Integer( ADD_HORIZONTAL_RULE ) );
						break;					
					}

					case 17: 
					case 19: {
						tokens.addElement( new Integer( LIST_INDENT ) );
						// The first item below then adds no LISTITEM_UNINDENT.
						first_item = true;
						break;					
					}
					case 18: 
					case 20: {

						// unindent that last liitem before 
						// closing list
						if ( !first_item ) {
							tokens.addElement( new Integer( LISTITEM_UNINDENT ) );
						}

						tokens.addElement( new Integer( LIST_UNINDENT ) );
						break;					
					}


					case 21: {

						if ( !first_item ) {
							tokens.addElement( new Integer( LISTITEM_UNINDENT ) );
						}

						// Each item closes the previous one, then opens its indent; DRAW_BULLET
						// follows LISTITEM_INDENT so the bullet lands in the new gap.
						tokens.addElement( new Integer( LISTITEM_INDENT ) );
						tokens.addElement( new Integer( DRAW_BULLET ) );
						first_item = false;

						break;					
					}

					// unknown HTML tags are skipped
					default:
						// The kept "<" gets no trailing space, unlike words.
						if ( element.startsWith( "<" ) && element.length( ) > 1 ) {
						}
						
						// a lone '<' is kept as text
						else
							tokens.addElement( element );
						
				}
			}
		}

	}
}
