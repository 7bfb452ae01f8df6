package giden.GUI;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

/**
 * Modal message box: one label per line of the message and an Okay button (plus Cancel for a
 * query). The constructor returns when the box is closed.
 */
public class GUIModalMessageDialog extends Dialog implements ActionListener
{
    public static final int NOTICE = 0;
    static final int QUERY = 1;

    // true when Okay closed the box
    boolean okay = false;

    public GUIModalMessageDialog(Frame parent, int kind, String message) {
	super(parent,(kind == QUERY) ? "Question" : "Notice",true);

	Panel lines = new Panel(new GridLayout(0,1));
	StringTokenizer st = new StringTokenizer(message,"\n");
	while (st.hasMoreTokens()) lines.add(new Label("  " + st.nextToken() + "  "));
	add(lines,BorderLayout.CENTER);

	Panel buttons = new Panel();
	addButton(buttons,"Okay");
	if (kind == QUERY) addButton(buttons,"Cancel");
	add(buttons,BorderLayout.SOUTH);

	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {dispose();}
	    });
	pack();
	setLocationRelativeTo(parent);
	// blocks until a button or the window closes the box
	setVisible(true);
    }

    void addButton(Panel p, String label) {
	Button b = new Button(label);
	b.addActionListener(this);
	p.add(b);
    }

    public void actionPerformed(ActionEvent e) {
	okay = e.getActionCommand().equals("Okay");
	dispose();
    }
}
