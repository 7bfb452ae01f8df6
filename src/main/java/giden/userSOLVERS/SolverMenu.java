package giden.userSOLVERS;

import giden.CORE.ExecBase;
import giden.CORE.GUISolver;
import giden.CORE.SolverMenuBase;
import giden.CORE.SolverServices;
import giden.CORE.UserIO;

//***********************************************************
/**
* SolverMenu
*/
public class SolverMenu extends SolverMenuBase
{
  /**
   * These strings are both the menu labels and the keys tested in CreateSolver. A name changed in
   * one place and not the other leaves that solver uncreatable.
   */
  final String   TEST_SOLVER = "TestSolver";
  final String FEATURE_EXAMPLE = "FeatureExample";
  final String TSP_CONTROLLER = "TspController";
  final String CALL_ANIMATED_SOLVER = "CallAnimatedSolver";
//-----------------------------------------------------------
public SolverMenu()
{
CreateMenu();
}

//-----------------------------------------------------------
//-----------------------------------------------------------
/**
* CreateMenu() : Executes when Solver menu enabled.<ul>
* Lists the problem types and set solvers to choose
* <CODE>CreateSolver()</CODE> executes when a solver selected
*/
public void CreateMenu()
{
// The solvers added below are listed for the problem "Example".
AddProblem ("Example");
AddSolver (TEST_SOLVER);
AddSolver (FEATURE_EXAMPLE);
AddSolver(TSP_CONTROLLER);
AddSolver(CALL_ANIMATED_SOLVER);
}
//-----------------------------------------------------------
/**
* This subclass implementation is needed so that all
* user set solvers can be created in one location.
* Attaches a solver to the user interface (GUI solver).
* When selected from the menu, the CreateSolver associates
* a ExecBase with the user interface (GUI Solver).<BR>
* <DD> <B>IMPORTANT:</B> Solver names must be consistent
* with the names inside the solver menu creation.
* @param solver is the menu's choice for the solver ExecBase
* @param ss is a reference to a solver interface object
* @param gs is a gidenGUI solver that solver class will interface 
* with gideN (which implements a user interface).
*/
public ExecBase CreateSolver (String solver, SolverServices ss, GUISolver gs )
{
// Every selection builds a new UserIO bound to this ss and gs.
giden.CORE.UserIO uio = new UserIO(ss, gs);
ExecBase exec = null;

  // The tests are separate ifs, not else-if. The names are distinct, so at most one matches. An
  // unknown name returns null.
  if (solver.equals (TEST_SOLVER))
   exec = new TestSolver (uio);
  if (solver.equals (FEATURE_EXAMPLE))
   exec = new FeatureExample (uio);
  if( solver.equals( TSP_CONTROLLER))
	  exec = new TspController( uio );
  if (solver.equals (CALL_ANIMATED_SOLVER))
	  exec = new CallAnimatedSolver ( uio );
   

return exec;
}

//============================================================

} // end SolverMenu class
