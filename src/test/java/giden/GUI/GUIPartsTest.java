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

import org.junit.Test;

public class GUIPartsTest
{
    @Test public void helpTagsGiveTheViewerCodes() {
	String[] tags = {"<b>", "</b>", "<i>", "</i>", "<em>", "</em>", "<tt>", "</tt>", "<h1>", "</h1>",
			 "<h2>", "</h2>", "<p>", "</p>", "<div>", "<br>", "<hr>", "<ul>", "</ul>", "<ol>",
			 "</ol>", "<li>"};
	for (int i = 0; i < tags.length; i++) assertEquals(tags[i],i,GUIInfoGHTML.getToken(tags[i]));
	assertEquals(12,GUIInfoGHTML.getToken("<P align=center>"));
	assertEquals(-1,GUIInfoGHTML.getToken("<a href=x>"));
    }

    @Test public void sliderSetsTheGoDelayAndModes() {
	GUIAnimationControl c = new GUIAnimationControl(new ActionListener() {
		public void actionPerformed(ActionEvent e) {}
	    });
	int[][] cases = {{0,0,0}, {50,1,500}, {100,2,1000}};
	for (int[] k : cases) {
	    c.slider.setValue(k[0]);
	    assertEquals(k[1],c.mode);
	    assertEquals(k[2],c.getDelay());
	}
	// disabling leaves Go/Pause and Exit usable
	c.setEnabled(false);
	assertFalse(c.buttons[0].isEnabled());
	assertTrue(c.go_button.isEnabled());
	assertTrue(c.exit_button.isEnabled());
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
