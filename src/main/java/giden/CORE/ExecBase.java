package giden.CORE;

import giden.GRDS.Network;

/* Base of every solver: the solver thread calls PreSetup and Setup, waits for a button,
   then calls Execute, and Shutdown when the run is reset or ended. */

public abstract class ExecBase
{
	UserBase	ExecUI;

	public ExecBase(UserBase ui)
		{ ExecUI = ui; }

	// clears what a previous run left on the status line and in the pseudo-code window
	public void PreSetup(Network n)
		{
		ExecUI.Services.GUI.setStatusMessage("");
		ExecUI.Services.GUI.ResetPcTextLine();
		}

	public abstract boolean Setup(Network n);

	public abstract boolean Execute();

	public boolean Shutdown()
		{ return(true); }
}
