/*
 * Hosts a dialog with one row for each TSP method (exhaustive, nearest neighbour, two swap), where
 * the user can run a solver or redraw its stored tour as green edges. Each solver is created on
 * first use with its own UserBase sharing Services, and its ControllerUI points back here so
 * distances come from on-screen node positions. LastSolver names the tour Two Swap starts from.
 * Every run and every redraw first deletes all edges, because each solver's Setup refuses a
 * network that has edges.
 */
package giden.userSOLVERS;

import giden.CORE.AnimationSet;
import giden.CORE.RowDialogController;
import giden.CORE.RowDialogMain;
import giden.CORE.SolverController;
import giden.CORE.UserBase;
import giden.GRDS.Edge;
import giden.GRDS.GraphState;
import giden.GRDS.LinkList;
import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.GRDS.NodeListIter;
import giden.contrib.TSP.TspSolverBase;
import giden.contrib.TSP.TspSolverExhaustive;
import giden.contrib.TSP.TspSolverNearestNeighbor;

import java.awt.Color;

public class TspController extends SolverController
{
  giden.CORE.UserBase  ui;
  Network          Net;
  AnimationSet StartSet;
  AnimationSet   EndSet;
  
  /**
   * Source tour for Two Swap. It is set when Exhaustive or Nearest runs or has its results shown,
   * and it stays null until then.
   */
  TspSolverBase LastSolver;
  
  RowDialogController    Exhaust;
  RowDialogController    Nearest;
  RowDialogController    TwoSwap;
  
  TspSolverExhaustive ExhaustSolver;
  TspSolverNearestNeighbor NearestSolver;
  TspSolverTwoSwap TwoSwapSolver;
  
/**
 * Stored per method; each tour is null and its length 0 until that method has run.
 */
LinkList ExhaustTour;  // Exhaustive
  int ExhaustLength;
LinkList NearestTour;  // Nearest Neighbor
  int NearestLength;
LinkList TwoSwapTour;  // Two Swap:
  int TwoSwapLength;
  
  GraphState State;
  
//-----------------------------------------------------------
public TspController (giden.CORE.UserBase inUI)
{
  super(inUI);
  ui  = inUI;
  StartSet = ui.CreateAnimationSet ("", Color.red);
  EndSet = ui.CreateAnimationSet ("End", Color.green);
  ui.CreateAnimationButtons();
  LastSolver = null;
  ExhaustSolver = null;
  NearestSolver = null;
  TwoSwapSolver = null;
  ExhaustTour = null;
  ExhaustLength = 0;
  NearestTour = null;
  NearestLength = 0;
  TwoSwapTour = null;
  TwoSwapLength = 0;
}

//-----------------------------------------------------------
public boolean Setup( Network inNet)
{
  Net = inNet;
  State = new GraphState (Net);
  ui.StatusLine ("Setup");
  ui.MoveAll (StartSet);
  ui.ShowPseudoCodeText ("start");
  ui.PutDirected (false); // Undirected Network
  return true;
}

//------------------------------------------------------------
public boolean Execute()
{
  ui.StatusLine("Executing");
  ui.ShowPseudoCodeText ("execute");
  ExecuteTestSolver();
  ui.StatusLine ("Completed");
  ui.ShowPseudoCodeText ("end");
  return true;
}

//------------------------------------------------------------
public boolean Shutdown()
{
super.Shutdown();
State.Restore();
return true;
}

//------------------------------------------------------------
void ExecuteTestSolver()
{
// Three rows start with "n/a" as their result until their solver runs.
RowDialogMain w = ui.CreateRowDialog ("TSP Controller");
  Exhaust = w.AddRowController ("Exhaustive",  "n/a", this);
  Nearest = w.AddRowController ("Nearest",     "n/a", this);
  TwoSwap = w.AddRowController ("Two Swap",      "n/a", this);
w.AddButton ("Cancel");
w.AddButton ("OK");
boolean go = true;
  // Run and Results act on the row in w.ControllerButtonResult; any other status, such as Cancel
  // or OK, closes the dialog.
  while (go)
  {
    String status = w.Interact();
    System.out.println (status);
    if (status.equals ("RunButton"))
    RunButton (w.ControllerButtonResult);
    else   if (status.equals ("ResultsButton"))
    ResultsButton (w.ControllerButtonResult);
    else go = false;
  }
w.dispose();
}

//-----------------------------------------------------------
public void RunButton
                   (RowDialogController inController)
{
     // Clears the tour drawn earlier; otherwise the solver's Setup would reject the network.
     Net.DeleteAllEdges(); // Clean Slate
      
    if (inController == Exhaust) 
    {
      if (ExhaustSolver == null)
      {
        UserBase spUI = 
                 new UserBase
                     (ui.Services);
        ExhaustSolver = new
                 TspSolverExhaustive (spUI);
        // Makes the solver take distances from this controller's node positions.
        ExhaustSolver.ControllerUI = ui;
      }
      LastSolver = ExhaustSolver;
      ExhaustSolver.Setup (Net);
      ExhaustSolver.Execute();
      ExhaustLength = ExhaustSolver.GetLength();
      ExhaustTour = ExhaustSolver.GetTour();
      // The length and tour are read before Shutdown; DrawFinalTour later reads the tour again
      // through GetTour.
      ExhaustSolver.Shutdown();
      System.out.println("E=" + ExhaustLength);
      Exhaust.PutResults (ExhaustLength);
      DrawFinalTour (ExhaustSolver);
    }
    
    if (inController == Nearest) 
    {
      if (NearestSolver == null)
      {
        UserBase spUI = new UserBase
                              (ui.Services);
        NearestSolver = new TspSolverNearestNeighbor (spUI);
        NearestSolver.ControllerUI = ui;
        // The start node is set only when the solver is first created, to the node named "1".
        Node n = Net.GetNode ("1");
        NearestSolver.StartNode = n;  
      }
      LastSolver = NearestSolver;
      NearestSolver.Setup (Net);
      NearestSolver.Execute();
      NearestLength = NearestSolver.GetLength();
      NearestTour = NearestSolver.GetTour();
      NearestSolver.Shutdown();
      System.out.println("N=" + NearestLength);
      Nearest.PutResults (NearestLength);
      DrawFinalTour (NearestSolver);
    }
    
    if (inController == TwoSwap) 
    {
      if (TwoSwapSolver == null)
      {
        UserBase spUI = new UserBase
                 (ui.Services);
        TwoSwapSolver = new TspSolverTwoSwap (spUI);
        TwoSwapSolver.ControllerUI = ui;
      }
      // Setup resets the existing-tour reference, so PutExistingTour has to be called after it.
      TwoSwapSolver.Setup (Net);
      // If neither Exhaustive nor Nearest has run, LastSolver is null. TwoSwap then returns false,
      // Execute stops before evaluating, and nothing is reported or drawn.
      TwoSwapSolver.PutExistingTour (LastSolver);
      boolean built = TwoSwapSolver.Execute();
      TwoSwapLength = TwoSwapSolver.GetLength();
      TwoSwapTour = TwoSwapSolver.GetTour();
      TwoSwapSolver.Shutdown();
      if (!built) return;
      System.out.println("N=" + TwoSwapLength);
      TwoSwap.PutResults (TwoSwapLength);
      DrawFinalTour (TwoSwapSolver);
    }
} // RunButton()

//-----------------------------------------------------------
public void ResultsButton (RowDialogController inC)
{
    // Redraws a stored tour. Exhaustive's or Nearest's also becomes the Two Swap source; Two
    // Swap's does not. A row whose solver has not run yet draws nothing.
    Net.DeleteAllEdges();
    if (inC == Exhaust && ExhaustSolver != null) 
    {
       LastSolver = ExhaustSolver; 
         DrawFinalTour (ExhaustSolver);
    }
    
    if (inC == Nearest && NearestSolver != null)
    {
       LastSolver = NearestSolver; 
         DrawFinalTour (NearestSolver);
     }
    if (inC == TwoSwap && TwoSwapSolver != null)
         DrawFinalTour (TwoSwapSolver);
} // ResultsButton()

//-----------------------------------------------------------
void DrawFinalTour( TspSolverBase tsp )
{
  // Unlike the solver's own drawing, this creates new edges in Net. Tour A,B,C gives edges B-A and
  // C-B in the loop, then A-C to close the cycle.
  Edge edge;
  Node current, previous = null;
  NodeListIter nodeIter = 
          new NodeListIter(tsp.GetTour());
	  
    Node n = nodeIter.GetFirstNode();
     while (n != null)
     {
      current = n;
      if (previous != null)
    { 
	edge = Net.CreateEdge( current, previous );
        ui.AddEdge( edge );
        ui.PutLabel (edge, "");
        ui.PutEdgeColor (edge, Color.green );
    }
    previous = current;

     n = nodeIter.GetNextNode();
    } // end while
  current = nodeIter.GetFirstNode();
  edge = Net.CreateEdge( current, previous );
  ui.AddEdge( edge );
  ui.PutLabel (edge, "");
  ui.PutEdgeColor (edge, Color.green );

  // Redraws the network so the newly added green edges show.
  ui.DrawNetwork();
}

} // end TspController
