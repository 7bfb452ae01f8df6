package giden.GUI;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class GUIPartsTest
{
    @Test public void sliderDragKeepsTheGrabOffset() {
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
	for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED})
	    c.slider.dispatchEvent(new MouseEvent(c.slider,id,0,0,58,5,1,false));
	assertEquals(50,c.slider.getValue());
	// disabling leaves Go/Pause and Exit usable
	c.setEnabled(false);
	assertFalse(c.buttons[0].isEnabled());
	assertTrue(c.go_button.isEnabled());
	assertTrue(c.exit_button.isEnabled());
    }

    @Test(timeout=20000) public void startDropsARefusedRegistrationAndSetsTheBuild() {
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

    static TextField find(java.awt.Container c) {
	for (Component k : c.getComponents()) {
	    if (k instanceof TextField) return (TextField)k;
	    if (k instanceof java.awt.Container && find((java.awt.Container)k) != null)
		return find((java.awt.Container)k);
	}
	return null;
    }
}
