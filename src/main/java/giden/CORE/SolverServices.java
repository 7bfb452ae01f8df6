package giden.CORE;

import giden.GRDS.LinkList;

/* The solver thread of one window as its solver and UserBase objects see it.  While no solver
   is loaded, an event names the solver chosen from a menu. */

public class SolverServices extends SolverThread
{
	LinkList	UserBases = new LinkList();

	public SolverServices(GUISolver g)
		{ super(g); }

	public void AddUserBase(UserBase u)
		{ UserBases.AddItem(u); }

	public void RemoveUserBases()
		{ UserBases.DeleteContents(); }

	public void EventNotify(String s)
		{
		if (Solver != null)
			{
			super.EventNotify(s);
			return;
			}
		Solver = GUI.GetSolverMenu().CreateSolver(s, this, GUI);
		if (Solver == null)
			Solver = GUI.GetContribSolverMenu().CreateSolver(s, this, GUI);
		if (Solver == null)
			{
			GUI.UiNet.UserInfo = null;		// a menu may have attached a UserIO
			RemoveUserBases();
			return;
			}
		GUI.setupSolverMode(s);
		GUI.AddSolverMenuInfo();
		start();
		}
}
