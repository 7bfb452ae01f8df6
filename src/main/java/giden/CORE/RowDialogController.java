/*
 * Each button press goes to the dialog's Done, which passes this row and "RunButton" or
 * "ResultsButton" to the solver thread waiting in Interact.
 */
package giden.CORE;

import java.awt.Button;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* One row of a RowDialogMain: its result field and its Run and Results buttons. */

public class RowDialogController implements ActionListener
{
	RowDialogMain	Dialog;
	TextField		Result;
	Button		Run = new Button("Run");
	Button		Results = new Button("Results");

	RowDialogController(RowDialogMain d, String initial)
		{
		Dialog = d;
		Result = new TextField(initial, 8);
		Result.setEditable(false);
		Run.addActionListener(this);
		Results.addActionListener(this);
		}

	public void PutResults(int v)
		{ Result.setText(Integer.toString(v)); }

	/**
	 * Done keeps only the first press per Interact call; later presses are ignored until the next
	 * Interact.
	 */
	public void actionPerformed(ActionEvent evt)
		{ Dialog.Done(evt.getSource() == Run ? "RunButton" : "ResultsButton", this); }
}
