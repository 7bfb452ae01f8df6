package giden.GUI;

import java.awt.Frame;
import java.awt.List;

/**
 * Shows the pseudo-code lines of the running solver and selects the current one.
 */
public class GUIPseudoCodeWindow extends Frame
{
    List lines = new List(12);

    public GUIPseudoCodeWindow(String title) {
	super(title);
	add(lines);
	setSize(260,220);
    }

    // selects the line with this text, adding it first when absent
    public void showPCTextLine(String s) {
	String[] items = lines.getItems();
	int i = 0;
	while (i < items.length && !items[i].equals(s)) i++;
	if (i == items.length) lines.add(s);
	lines.select(i);
    }

    public void showPCTextLine(int line) {
	lines.select(line);
    }

    public void resetPCTextLine() {
	int i = lines.getSelectedIndex();
	if (i >= 0) lines.deselect(i);
    }
}
