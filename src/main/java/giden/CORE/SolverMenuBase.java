package giden.CORE;

import java.awt.Menu;
import java.awt.MenuItem;

/**
 * A solver menu: a submenu per problem holding the solvers for it. The window listens to the
 * solver items; CreateSolver makes the solver chosen.
 */
public abstract class SolverMenuBase extends Menu
{
	Menu	Problem;	// the submenu AddSolver adds to

	public SolverMenuBase()
		{ super("Solvers"); }

	public void AddProblem(String name)
		{
		Problem = new Menu(name);
		add(Problem);
		}

	public void AddSolver(String name)
		{ Problem.add(new MenuItem(name)); }

	public abstract void CreateMenu();

	public abstract ExecBase CreateSolver(String solver, SolverServices ss, GUISolver gs);
}
