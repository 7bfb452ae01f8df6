/*
 * Tests small GUI parts on their own: the animation slider and its modes, hit testing on an image
 * with a transparent palette index, word wrapping in the GHTML viewer, and registration code
 * handling at start-up and in the system info dialog. The dialog test starts a polling thread
 * before building the dialog; it types a code on the event thread, records what the field shows
 * and disposes the dialog.
 */
package giden.GUI;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;
import java.util.Arrays;

import org.junit.Test;

public class GUIPartsTest
{
    @Test public void sliderDragKeepsTheGrabOffset() {
	// The listener does nothing; the test reads mode and the slider state directly.
	GUIAnimationControl c = new GUIAnimationControl(new ActionListener() {
		public void actionPerformed(ActionEvent e) {}
	    });
	// the ends and the middle give the three modes
	int[][] cases = {{0,0}, {50,1}, {100,2}};
	for (int[] k : cases) {
	    c.slider.setValue(k[0]);
	    assertEquals(k[1],c.mode);
	}
	// one pixel a unit: the thumb of 50 starts at x 50; pressed 8 px inside it, not moved
	c.slider.setSize(100 + c.slider.sliderW,c.slider.sliderH);
	c.slider.setValue(50);
	// Press and drag both land at x 58, so the drag moves zero pixels from the grab point and the
	// value must stay 50.
	for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED})
	    c.slider.dispatchEvent(new MouseEvent(c.slider,id,0,0,58,5,1,false));
	assertEquals(50,c.slider.getValue());
	// a left click toward a nonzero minimum snaps to it
	c.slider.setValues(70,50,100);
	// x 0 lies left of the thumb at 70; landing on the minimum gives mode 0 just as value 0 did
	// above.
	c.slider.dispatchEvent(new MouseEvent(c.slider,MouseEvent.MOUSE_PRESSED,0,0,0,5,1,false));
	assertEquals(50,c.slider.getValue());
	assertEquals(0,c.mode);
	// disabling leaves Go/Pause and Exit usable
	c.setEnabled(false);
	assertFalse(c.buttons[0].isEnabled());
	assertTrue(c.go_button.isEnabled());
	assertTrue(c.exit_button.isEnabled());
    }

    // 2 by 1 pixels of an indexed image whose transparent index is 200: transparent, then opaque
    static final byte[] PIXELS = {(byte)200, 1};
    /**
     * Every palette entry is black; only the transparent index 200 matters here.
     */
    static final byte[] GRAYS = new byte[256];
    static final IndexColorModel MODEL = new IndexColorModel(8,256,GRAYS,GRAYS,GRAYS,200);

    @Test public void imageHitSkipsATransparentIndexAbove127() {
	GUIImageComponent c = new GUIImageComponent("") {
		protected void initializeImage(String name) {
		    // Image loading is replaced so the component holds the 2 by 1 image built from PIXELS
		    // and MODEL.
		    image = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(2,1,MODEL,PIXELS,0,2));
		}
	    };
	// Pixel 0 holds index 200, the transparent one, so it is no hit; pixel 1 holds index 1 and is.
	assertFalse(c.contains(0,0,1,0));
	assertTrue(c.contains(1,0,1,0));
    }

    // the height laid out for text in v
    static int heightOf(GUIViewerGHTML v, String text) {
	v.setInputString(text);
	// Painting into a throwaway image lays out the text, so the preferred size that follows
	// reflects it.
	v.update(new BufferedImage(1,1,BufferedImage.TYPE_INT_RGB).getGraphics());
	return v.getPreferredSize().height;
    }

    @Test public void viewerKeepsTheLastWordAndGivesAnOverlongWordItsOwnLine() throws Exception {
	Frame f = new Frame();
	GUIViewerGHTML v = new GUIViewerGHTML();
	f.setLayout(null);
	f.add(v);
	f.addNotify();
	v.setBounds(0,0,60,400);
	int[] h = new int[2];
	// on the event thread, where the repaints that setInputString asks for run too
	EventQueue.invokeAndWait(() -> {
		v.setInputString("one two");
		assertEquals(Arrays.asList("one ","two "),v.tokens);
		// Equal heights mean the long word took a line of its own between a and b, like the
		// explicit breaks in the first text.
		h[0] = heightOf(v,"a<br>x<br>b ");
		h[1] = heightOf(v,"a WWWWWWWWWWWWWWWW b ");
	    });
	assertEquals(h[0],h[1]);
	f.dispose();
    }

    @Test(timeout=20000) public void startDropsARefusedRegistrationAndSetsTheBuild() {
	// A made-up code is set before start-up; main must clear the property and set the version and
	// build date.
	System.setProperty("giden.registration","FAKE-0000");
	GIDEN.main(new String[0]);
	for (Frame f : Frame.getFrames()) f.dispose();
	assertNull(System.getProperty("giden.registration"));
	assertEquals("1.0",System.getProperty("giden.version"));
	assertTrue(System.getProperty("giden.build.date").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test(timeout=20000) public void registrationFieldRefusesACode() throws Exception {
	final String[] shown = new String[1];
	final Frame f = new Frame();
	new Thread() {
	    public void run() {
		while (shown[0] == null) {
		    for (Window w : Window.getWindows())
			if (w instanceof GUISystemInfoDialog && w.isShowing()) {
			    TextField t = find((GUISystemInfoDialog)w);
			    // typed on the event thread, as a user types
			    try {
				EventQueue.invokeAndWait(() -> {
					t.setText("ABCD-1234");
					// Enter in the field submits the code; the next line then reads the refusal
					// the field shows.
					t.dispatchEvent(new KeyEvent(t,KeyEvent.KEY_PRESSED,0,0,KeyEvent.VK_ENTER,'\n'));
				    });
			    } catch (Exception e) {return;}
			    shown[0] = t.getText();
			    w.dispose();
			}
		    try {Thread.sleep(50);} catch (InterruptedException e) {return;}
		}
	    }
	}.start();
	new GUISystemInfoDialog(f);
	f.dispose();
	assertEquals("<invalid code>",shown[0]);
	assertNull(System.getProperty("giden.registration"));
    }

    /**
     * Depth-first search for the first TextField in c or its nested containers; null when there is
     * none.
     */
    static TextField find(java.awt.Container c) {
	for (Component k : c.getComponents()) {
	    if (k instanceof TextField) return (TextField)k;
	    if (k instanceof java.awt.Container && find((java.awt.Container)k) != null)
		return find((java.awt.Container)k);
	}
	return null;
    }
}
