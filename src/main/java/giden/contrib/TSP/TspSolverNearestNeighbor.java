package giden.contrib.TSP;

import giden.CORE.AnimationSet;
import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.GRDS.NodeArray;
import giden.GRDS.NodeListIter;

import java.awt.Color;

public class TspSolverNearestNeighbor extends TspSolverBase
{
  /**
   * Kept over Setup, so a controller may set it once. The first node is used when null.
   */
  public Node StartNode;
  NodeArray Busy;
  AnimationSet TrialSet =
     UI.CreateAnimationSet ("Trial", Color.orange);
  
  //------------------------------------------------------------
  public TspSolverNearestNeighbor (giden.CORE.UserBase inUI)
  {
    super (inUI);
    UI.CreateAnimationButtons();
  }
  
  //------------------------------------------------------------
  public boolean Setup (Network inNet)
  {
    if (!super.Setup (inNet)) return false;
    UI.StatusLine ("TspSolverNearestNeighbor Setup");
    // 1 marks a node already in the tour.
    Busy = new NodeArray (NodeCount, "");
    Busy.Fill (0);
    return true;
  }
  
  //------------------------------------------------------------
public  boolean ExecuteTspSolver()
{
 Node current = StartNode;
   if (current == null) current = Net.GetNodeListIter().GetFirstNode();
  Busy.Put (current, 1);
  Order [0] = current;
  UI.SingleStep (current, TrialSet);
  UI.Trace (TrialSet);
    for (int i = 1; i < NodeCount; ++i)
   {
   // Nearest unvisited node; a tie keeps the first in network order.
   Node nearest = null;
   NodeListIter nodeIter = Net.GetNodeListIter();
     for (Node n = nodeIter.GetFirstNode(); n != null; n = nodeIter.GetNextNode())
       if (Busy.GetInt (n) == 0 && (nearest == null ||
           NodesToDistance.GetInt (current, n) < NodesToDistance.GetInt (current, nearest)))
         nearest = n;
   SingleStepVisible (true, NodesToEdge.GetEdge (current, nearest), TrialSet);
   UI.SingleStep (nearest, TrialSet);
   UI.Trace (TrialSet);
   Busy.Put (nearest, 1);
   Order [i] = nearest;
   current = nearest;
   }
  // Evaluate first, so the saved length is the tour's.
  Evaluate();
  super.SaveResultsToNetwork ("TspSolverNearestNeighbor");
return true;
}

} // class TspSolverNearestNeighbor
