package giden.CORE;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* A non-modal dialog of rows (name, result, Run and Results buttons) and bottom buttons.
   Interact blocks the solver thread until one of its buttons is pressed. */

public class RowDialogMain extends Dialog implements ActionListener
{
	public RowDialogController	ControllerButtonResult;	// row of the last Run/Results
	SolverServices	Services;
	Panel			Rows = new Panel(new GridLayout(0, 4, 5, 5));
	Panel			Buttons = new Panel();
	String			Status;		// what ended Interact, null while it waits
	Object			Lock = new Object();

	RowDialogMain(SolverServices ss, String title)
		{
		super(ss.GUI, title, false);
		Services = ss;
		add(Rows, BorderLayout.CENTER);
		add(Buttons, BorderLayout.SOUTH);
		}

	public RowDialogController AddRowController(String name, String initial, SolverController c)
		{
		RowDialogController row = new RowDialogController(this, initial);
		Rows.add(new Label(name));
		Rows.add(row.Result);
		Rows.add(row.Run);
		Rows.add(row.Results);
		return(row);
		}

	public void AddButton(String label)
		{
		Button b = new Button(label);
		b.addActionListener(this);
		Buttons.add(b);
		}

	public void actionPerformed(ActionEvent evt)
		{ Done(evt.getActionCommand(), null); }

	void Done(String status, RowDialogController row)
		{
		synchronized (Lock)
			{
			if (Status == null)
				{
				ControllerButtonResult = row;
				Status = status;
				Lock.notifyAll();
				}
			}
		}

	// "RunButton" or "ResultsButton" (see ControllerButtonResult), else the button's label;
	// ending the run meanwhile unwinds (the solver thread then closes the dialog)
	public String Interact()
		{
		synchronized (Lock) { Status = null; }
		pack();
		setVisible(true);
		synchronized (Lock)
			{
			while (Status == null)
				{
				Services.CheckUnwind();
				try { Lock.wait(100); } catch (InterruptedException e) {}
				}
			return(Status);
			}
		}
}
