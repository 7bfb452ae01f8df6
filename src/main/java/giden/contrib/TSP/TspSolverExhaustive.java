/*
 * Finds the shortest tour by trying every ordering of the nodes, with the first listed node fixed
 * at position 0, and animates each trial. ExecuteTspSolver seeds Order and Busy, and Exhaustive
 * then recurses depth first: it marks a node busy when placing it and clears the mark when
 * backtracking. Each complete ordering is scored by Evaluate, which keeps the best, so n nodes
 * take (n-1)! evaluations, and each cycle is counted once per direction. The best tour is then
 * saved to the network.
 */
package giden.contrib.TSP;

import giden.CORE.AnimationSet;
import giden.GRDS.Edge;
import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.GRDS.NodeArray;
import giden.GRDS.NodeListIter;

import java.awt.Color;

public class TspSolverExhaustive extends TspSolverBase
{
  Node StartNode;
  /**
   * 1 while the node sits in the current partial ordering, 0 otherwise.
   */
  NodeArray Busy;
  /**
   * Field initializers run after the superclass constructor, so UI is already set here.
   */
  AnimationSet TrialSet =
     UI.CreateAnimationSet ("Trial", Color.orange);
  
  //------------------------------------------------------------
  public TspSolverExhaustive (giden.CORE.UserBase inUI)
  {
    super (inUI);
    UI.CreateAnimationButtons();
  }
  
  //------------------------------------------------------------
  public boolean Setup (Network inNet)
  {
    if (!super.Setup (inNet)) return false;
    StartNode = null;
    UI.StatusLine ("TspSolverExhaustive Setup");
    Busy = new NodeArray (NodeCount, "");
    Busy.Fill (0);
    return true;
  }
  
  //------------------------------------------------------------
  public boolean Shutdown()
  {
    super.Shutdown();
    return true;
  }
  
  //------------------------------------------------------------
public  boolean ExecuteTspSolver()
{
// Get start node
 StartNode = Net.GetNodeListIter().GetFirstNode();
   if (StartNode == null) return true;
  Busy.Put (StartNode, 1);
  Order [0] = StartNode;
  UI.SingleStep (StartNode, TrialSet);
  UI.Trace (TrialSet);
  Exhaustive (0, StartNode);
  super.SaveResultsToNetwork ("TspSolverExhaustive");
return true;
}

//----------------------------------------------------------
  void Exhaustive (int inIndex, Node inPrevious)
{
                                      // Last node?
if (inIndex == NodeCount - 1)
  {
  // All NodeCount slots are filled at this point, so the closing edge back to the start is shown
  // and the full tour is scored.
  Edge edge = NodesToEdge.GetEdge (inPrevious, StartNode);
  SingleStepVisible (true, edge, TrialSet);
  int distance = Evaluate();
  String s = "Current=" + distance +
             "  Best=" + TspLength;
  UI.StatusLine (s);
    for (int i = 0; i < NodeCount; ++i)
   {
   int index = Order[i].GetIndex();
     System.out.print (" N" + index);
   }
  System.out.println (" = " + distance);
  UI.Trace (TrialSet);
  UI.Update();
  // Hides the closing edge again before backtracking, so only the current partial path stays
  // visible.
  SingleStepVisible (false, edge, InitialSet);
  return;
  }

// Moves to the next slot. With 4 nodes, the calls go through indexes 0, 1 and 2, and scoring
// happens when the index reaches 3.
++inIndex;
                                // Try all possibilities
  NodeListIter nodeIter = Net.GetNodeListIter();
  Node n = nodeIter.GetFirstNode();
  while (n != null)
   {
     if (Busy.GetInt (n) == 0)
     {
      Edge edge = NodesToEdge.GetEdge (inPrevious, n);
      SingleStepVisible (true, edge, TrialSet);
      UI.SingleStep (n, TrialSet);
      Busy.Put (n, 1);
      Order [inIndex] = n;
      Exhaustive (inIndex, n); // Fill Remaining
      // Unmarking on return makes the node available to the sibling branches at this depth.
      Busy.Put (n, 0);
      UI.SingleStep (n, InitialSet);
      SingleStepVisible (false, edge, InitialSet);
      }
  n = nodeIter.GetNextNode();
   }
}

} // class TspSolverExhaustive
