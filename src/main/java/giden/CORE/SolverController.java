package giden.CORE;

/* A solver that runs other solvers, driven from a RowDialogMain. */

public abstract class SolverController extends ExecBase
{
	public SolverController(UserBase ui)
		{ super(ui); }
}
