package giden.GUI;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionListener;

/**
 * The animation buttons of a network window and the slider that sets the speed of Go.
 */
public class GUIAnimationControl extends Panel
{
    // labels as GUISolver compares them, padding included
    static final String[] LABELS =
	{" Step ", " Trace ", " Next ", " Final ", "  Go  ", " Reset ", " Exit "};

    Button[] buttons = new Button[LABELS.length];
    Button go_button, exit_button;
    GUISlider slider;
    // slider mode: 0 at the left end (no delay), 1 between, 2 at the right end
    int mode;

    GUIAnimationControl(ActionListener listener) {
	setLayout(new FlowLayout(FlowLayout.LEFT));
	for (int i = 0; i < LABELS.length; i++) {
	    buttons[i] = new Button(LABELS[i]);
	    buttons[i].addActionListener(listener);
	    add(buttons[i]);
	}
	go_button = buttons[4];
	exit_button = buttons[6];
	slider = new GUISlider(this);
	add(slider);
	slider.setValue(50);
    }

    void updateMode(int mode) {
	this.mode = mode;
    }

    // milliseconds to wait at each animation point while Go runs
    public int getDelay() {
	return (mode == 0) ? 0 : slider.getValue()*10;
    }

    // AWT does not pass setEnabled to the children; Go/Pause and Exit stay usable
    public void setEnabled(boolean b) {
	for (int i = 0; i < buttons.length; i++)
	    if (buttons[i] != go_button && buttons[i] != exit_button)
		buttons[i].setEnabled(b);
    }
}
