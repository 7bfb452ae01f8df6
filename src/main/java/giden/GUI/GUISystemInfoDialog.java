package giden.GUI;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

// A modal dialog box that lists the current system information.  This
// will include:
// 	User Name
//	Platform
//	Operating System
//	Java Version (including Java vendor)
//	GIDEN version
//	GIDEN build date (including build host)
//	GIDEN registration code (or a field to enter one)
public class GUISystemInfoDialog extends Dialog implements ActionListener,
						ComponentListener, WindowListener
 {
  /**
   * Non-null only while the field for entering a code is shown; it is set to null once a saved
   * code replaces it with a label.
   */
  private RegistrationCode rc = null;
  private final String fontname = "Dialog";
  private final int fontsize = 12;
  private GridBagLayout gbl = null;
  //---------------------------------------------------------------------
  String user_name;
  String os_name,os_arch,os_version;
  String java_version,java_vendor;
  String giden_version;
  String giden_build_date,giden_build_host;
  String giden_regcode;
  //---------------------------------------------------------------------
  Button dismiss;

  public GUISystemInfoDialog(Frame parent)
   { super(parent,"System Information",true);
     gbl = new GridBagLayout();
     setLayout(gbl);

     // Each property falls back to a placeholder. The "Unknown" text is compared below to decide
     // whether to append details.
     user_name = System.getProperty("user.name","Unknown");
     os_arch = System.getProperty("os.arch","Unknown");
     os_name = System.getProperty("os.name","Unknown");
     os_version = System.getProperty("os.version","unknown version");

     java_version = System.getProperty("java.version","Unknown");
     java_vendor = System.getProperty("java.vendor","unknown vendor");

     giden_version = System.getProperty("giden.version","Unknown");
     // This "<unregistered>" fallback must match the test further down that chooses between an
     // entry field and a label.
     giden_regcode = System.getProperty("giden.registration","<unregistered>");

     giden_build_date = System.getProperty("giden.build.date","unknown build date");
     giden_build_host = System.getProperty("giden.build.host","unknown build host");

     GridBagConstraints gbc = new GridBagConstraints();

     // initialize default grid bag constraints for use by all controls

     gbc.fill = GridBagConstraints.NONE;
     gbc.anchor = GridBagConstraints.WEST;

     // the first row is the user's name

     buildGBConstraints(gbc,0,0,1,1,0,10);
     // Each row puts a caption in column 0 with weighty 10 and the value in column 1 with weighty
     // 0.
     Label l = new Label("  User Name:",Label.LEFT);
     // The layout keeps its own copy of the constraints, so reusing gbc for the next component is
     // fine. fill and anchor persist across buildGBConstraints calls.
     gbl.setConstraints(l,gbc);
     this.add(l);

     buildGBConstraints(gbc,1,0,1,1,0,0);
     l = new Label(user_name,Label.LEFT);
     l.setFont(new Font(fontname,Font.BOLD | Font.ITALIC,fontsize));
     gbl.setConstraints(l,gbc);
     this.add(l);

     // next is the operating system platform

     buildGBConstraints(gbc,0,1,1,1,0,10);
     l = new Label("  Platform:",Label.LEFT);
     gbl.setConstraints(l,gbc);
     this.add(l);

     buildGBConstraints(gbc,1,1,1,1,0,0);
     l = new Label(os_arch,Label.LEFT);
     l.setFont(new Font(fontname,Font.BOLD | Font.ITALIC,fontsize));
     gbl.setConstraints(l,gbc);
     this.add(l);

     // next is the operating system

     buildGBConstraints(gbc,0,2,1,1,0,10);
     l = new Label("  Operating System:",Label.LEFT);
     gbl.setConstraints(l,gbc);
     this.add(l);

     buildGBConstraints(gbc,1,2,1,1,0,0);
     // The version is appended only when the OS name is known; the Java row below follows the same
     // rule.
     String str = (os_name.equals("Unknown")) ? os_name : os_name + " (" + os_version + ")";
     l = new Label(str,Label.LEFT);
     l.setFont(new Font(fontname,Font.BOLD | Font.ITALIC,fontsize));
     gbl.setConstraints(l,gbc);
     this.add(l);

     // next is the java version being used

     buildGBConstraints(gbc,0,3,1,1,0,10);
     l = new Label("  Java Version:",Label.LEFT);
     gbl.setConstraints(l,gbc);
     this.add(l);

     buildGBConstraints(gbc,1,3,1,1,0,0);
     str = (java_version.equals("Unknown")) ? java_version : java_version + " (" + java_vendor + ")";
     l = new Label(str,Label.LEFT);
     l.setFont(new Font(fontname,Font.BOLD | Font.ITALIC,fontsize));
     gbl.setConstraints(l,gbc);
     this.add(l);

     // next is the GIDEN version being used

     buildGBConstraints(gbc,0,4,1,1,0,10);
     l = new Label("  GIDEN Version:",Label.LEFT);
     gbl.setConstraints(l,gbc);
     this.add(l);

     buildGBConstraints(gbc,1,4,1,1,0,0);
     l = new Label(giden_version,Label.LEFT);
     l.setFont(new Font(fontname,Font.BOLD | Font.ITALIC,fontsize));
     gbl.setConstraints(l,gbc);
     this.add(l);

     // next is the GIDEN build date

     buildGBConstraints(gbc,0,5,1,1,0,10);
     l = new Label("  GIDEN Build:",Label.LEFT);
     gbl.setConstraints(l,gbc);
     this.add(l);

     buildGBConstraints(gbc,1,5,1,1,0,0);
     l = new Label(giden_build_date + "  (" + giden_build_host + ")",Label.LEFT);
     l.setFont(new Font(fontname,Font.BOLD | Font.ITALIC,fontsize));
     gbl.setConstraints(l,gbc);
     this.add(l);

     // next is the GIDEN registration

     buildGBConstraints(gbc,0,6,1,1,0,10);
     l = new Label("  GIDEN Registration:",Label.LEFT);
     gbl.setConstraints(l,gbc);
     this.add(l);

     buildGBConstraints(gbc,1,6,1,1,0,0);
     if (giden_regcode.equals("<unregistered>"))
      { rc = new RegistrationCode(25,"<enter code here>");
        gbl.setConstraints(rc,gbc);
        this.add(rc);
      }
     else
      { l = new Label(giden_regcode,Label.LEFT);
	l.setFont(new Font(fontname,Font.BOLD | Font.ITALIC,fontsize));
	gbl.setConstraints(l,gbc);
	this.add(l);
      }

     // finally is the dismiss button

     dismiss = new Button("  Dismiss  ");
     dismiss.addActionListener(this);
     Panel p = new Panel();
     p.add(dismiss);
     // fill BOTH applies only to the final two-column button row.
     gbc.fill = GridBagConstraints.BOTH;
     buildGBConstraints(gbc,0,7,2,1,0,10);
     gbl.setConstraints(p,gbc);
     this.add(p);

     // show the components and place within a static area of the screen

     this.pack();
     // Centering needs the packed size, so it comes after pack().
     Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension loc = getSize();
     this.setLocation(new Point((screen.width-loc.width)/2,(screen.height-loc.height)/2));
     this.setResizable(false);

     // setup local listeners based on what 'this' implements

     addWindowListener(this);
     addComponentListener(this);

     // show() on a modal dialog blocks until it is hidden, so every listener is attached before
     // this call.
     this.show();
   }

  // routine that fills out grid bag constraints in one statement

  private void buildGBConstraints(GridBagConstraints gbc, int gridx, int gridy,
                                  int gridwidth, int gridheight, int gwx, int gwy)
   { gbc.gridx = gridx;
     gbc.gridy = gridy;
     gbc.gridwidth= gridwidth;
     gbc.gridheight = gridheight;
     gbc.weightx = gwx;
     gbc.weighty = gwy;
   }

  // helper routine that updates the registration status panel to include
  // the new User-entered registration code.

  private void updateRegistrationLabel()
   { giden_regcode = System.getProperty("giden.registration","<unregistered>");
     // Constraints must be read before remove(), which drops them from the layout. The new label
     // then takes the same cell.
     GridBagConstraints gbc = gbl.getConstraints(rc);
     this.remove(rc);
     rc = null;
     Label l = new Label(giden_regcode,Label.LEFT);
     l.setFont(new Font(fontname,Font.BOLD | Font.ITALIC,fontsize));
     gbl.setConstraints(l,gbc);
     this.add(l);
     l.invalidate();
     this.validate();
   }

  //---------------------------------------------------------------------------
  // implement ActionListener for the dismiss button; a pending registration
  // code is applied before the dialog closes
  //---------------------------------------------------------------------------

  public void actionPerformed(ActionEvent e)
   { if (e.getSource().equals(dismiss))
     { if (rc != null) rc.keyPressed(new KeyEvent(this,KeyEvent.KEY_PRESSED,
                                                  System.currentTimeMillis(),0,
                                                  KeyEvent.VK_ENTER,
                                                  KeyEvent.CHAR_UNDEFINED));
       // The dialog closes even when the synthetic Enter found the code invalid or could not save
       // it.
       this.dispose();
     }
   }

  //-----------------------------------------------------------------------------------
  // implement ComponentListener for this so that the design becomes static when resized
  //-----------------------------------------------------------------------------------
 
  public void componentResized(ComponentEvent e)
   { if (isShowing())
      { pack();
	UTILITIES.Repaint(this,"componentResized");
      }
   }
  public void componentMoved(ComponentEvent e) {}
  public void componentShown(ComponentEvent e) {}
  public void componentHidden(ComponentEvent e) {}

  //--------------------------------------------------------------------------
  // implement WindowListener so the dialog box can be dismissed without the
  // Dismiss button
  //--------------------------------------------------------------------------

  public void windowActivated(WindowEvent e) {}
  public void windowClosed(WindowEvent e) {}
  /**
   * Closing the window skips the Enter step, so a typed but unapplied code is discarded.
   */
  public void windowClosing(WindowEvent e) {this.dispose();}
  public void windowDeactivated(WindowEvent e) {}
  public void windowDeiconified(WindowEvent e) {}
  public void windowIconified(WindowEvent e) {}
  public void windowOpened(WindowEvent e) {}

  //---------------------------------------------------------------------------
  // inner class TextField to capture the registration code and apply
  // constraints (allowed characters, enter => apply)
  //---------------------------------------------------------------------------

  class RegistrationCode extends TextField implements KeyListener, MouseListener
   { RegistrationCode(int columns, String message)
      { super(columns);
	setText(message);
	selectAll();
        addKeyListener(this);
	addMouseListener(this);
      }

    // do nothing for keyTyped
    public void keyTyped(KeyEvent e)
     {
     }

    // do nothing for keyReleased
    public void keyReleased(KeyEvent e)
     {
     }

    // on keyPressed, process the registration entry
    public void keyPressed(KeyEvent evt) {
        char keychar = evt.getKeyChar();
        int keycode = evt.getKeyCode();
        // Enter validates first and saves second. Only a saved code swaps the field for a label.
        if (keycode == KeyEvent.VK_ENTER) { //on enter, apply key or display error
            String codestr = getText();
            if (GIDEN.isValidRegistrationCode(codestr)) {
                if (GIDEN.saveRegistrationKey(codestr)) {
                    updateRegistrationLabel();
                } else {
                    setText("<Error saving valid code!>");
                }
            } else {
                // Selecting the message lets the next keystroke overwrite it.
                setText("<invalid code>");
                selectAll();
            }
        }
        // Keys other than letters, digits, '-', arrows, Backspace, Delete and Enter are consumed.
        if (!Character.isDigit(keychar) &&
            !Character.isLetter(keychar) &&
            keychar!='-' &&
            keycode!=KeyEvent.VK_LEFT &&
            keycode!=KeyEvent.VK_RIGHT &&
            keycode!=KeyEvent.VK_BACK_SPACE &&
            keycode!=KeyEvent.VK_DELETE &&
            keycode!=KeyEvent.VK_ENTER) {
            evt.consume();
        }
    }

     public void mouseClicked(MouseEvent e) {}
     public void mousePressed(MouseEvent e) {}
     public void mouseReleased(MouseEvent e) {}
     /**
      * Hovering gives the field focus, so typing goes to it without a click.
      */
     public void mouseEntered(MouseEvent e) {requestFocus();}
     public void mouseExited(MouseEvent e) {}
   }
 }
