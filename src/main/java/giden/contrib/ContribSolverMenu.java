/*
 * Builds the menu of contributed solvers, a TSP heading with three solvers and a Samples heading
 * with one, and turns a chosen menu name into that solver. Each solver gets a new UserIO over the
 * services and window passed to CreateSolver.
 */
package giden.contrib;

import giden.CORE.ExecBase;
import giden.CORE.GUISolver;
import giden.CORE.SolverMenuBase;
import giden.CORE.SolverServices;
import giden.CORE.UserIO;
import giden.contrib.NU_IEMS_452_W04.TspSolverChristo;
import giden.contrib.TSP.TspSolverExhaustive;
import giden.contrib.TSP.TspSolverNearestNeighbor;
import giden.contrib.samples.CallKruskal;

//***********************************************************
/**
* The menu of contributed solvers; the menu names are the class names.
*/
public class ContribSolverMenu extends SolverMenuBase
{
  /**
   * Used both to fill the menu and to match the chosen name, so a menu entry and its solver stay
   * paired only while both use the same constant.
   */
  final String TSP_EXHAUSTIVE = "TspSolverExhaustive";
  final String TSP_NEAREST = "TspSolverNearestNeighbor";
  final String TSP_CHRISTO = "TspSolverChristo";
  final String CALL_KRUSKAL = "CallKruskal";
//-----------------------------------------------------------
public ContribSolverMenu()
{
CreateMenu();
}

//-----------------------------------------------------------
public void CreateMenu()
{
AddProblem ("TSP");
AddSolver (TSP_EXHAUSTIVE);
AddSolver (TSP_NEAREST);
AddSolver (TSP_CHRISTO);
AddProblem ("Samples");
AddSolver (CALL_KRUSKAL);
}

//-----------------------------------------------------------
/**
* Makes the solver named on the menu, null for any other name.
*/
public ExecBase CreateSolver (String solver, SolverServices ss, GUISolver gs)
{
  // Names are compared exactly, in this order.
  if (solver.equals (TSP_EXHAUSTIVE))
   return new TspSolverExhaustive (new UserIO(ss, gs));
  if (solver.equals (TSP_NEAREST))
   return new TspSolverNearestNeighbor (new UserIO(ss, gs));
  if (solver.equals (TSP_CHRISTO))
   return new TspSolverChristo (new UserIO(ss, gs));
  if (solver.equals (CALL_KRUSKAL))
   return new CallKruskal (new UserIO(ss, gs));
// A name not on this menu gives null.
return null;
}

} // end ContribSolverMenu class
