package giden.userSOLVERS;

import giden.CORE.AnimationSet;
import giden.GRDS.LinkList;
import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.GRDS.NodeArray;
import giden.GRDS.NodeListIter;
import giden.contrib.TSP.TspSolverBase;

import java.awt.Color;

//************************************************************
public class TspSolverTwoSwap extends TspSolverBase
{
  NodeArray Busy;
  /**
   * Field initializers run after the super constructor, so UI is already set.
   */
  AnimationSet AcquiredSet = UI.CreateAnimationSet ("Acquired", Color.green);
  TspSolverBase Existing;

//------------------------------------------------------------
public TspSolverTwoSwap (giden.CORE.UserBase inUI)
{
  super (inUI);
  UI.CreateAnimationButtons();
}

//------------------------------------------------------------
public boolean Setup (Network inNet)
{
if (!super.Setup (inNet)) return false;
UI.StatusLine ("TspSolverNearest Setup");
Busy = new NodeArray (NodeCount, "");
Busy.Fill (0);
// Cleared on every Setup, so PutExistingTour must be called after Setup on each run, as the
// controller does.
Existing = null;
return true;
}

//------------------------------------------------------------
/**
* Sets an (optional) reference to a pre-existing solver
* from which a tour can be derived as input for more calculation
*/
public void PutExistingTour (TspSolverBase inSolver)
{
Existing = inSolver;
}

//------------------------------------------------------------
public boolean Shutdown()
{
super.Shutdown();
return true;
}

//------------------------------------------------------------
public boolean ExecuteTspSolver()
{
return TwoSwap();
}

//------------------------------------------------------------
boolean TwoSwap()
{
boolean succeeded = true;
                         // Make sure we have an tour to start from
  if (Existing == null) return false;
       
// Copy Existing Tour into our Order Array
   int next = 0;
// The local TspNodes hides the inherited field. The existing tour is copied into Order in list
// order and must hold NodeCount nodes.
LinkList TspNodes = Existing.GetTour();
NodeListIter nodeIter = new NodeListIter(TspNodes);
Node n = nodeIter.GetFirstNode();
  while (n != null)
    {
     Order [next++] = n;
     n = nodeIter.GetNextNode();
    }
// TspLength is MAX_VALUE after Setup, so this stores the copied tour as the current best.
Evaluate();
Node N1 = null;
Node N2 = null;
// Exchange two nodes of the tour; keep it when shorter, else undo. Repeat until no exchange helps.
boolean improved = true;
  while (improved)
    {
    improved = false;
      for (int i = 0; i < NodeCount - 1; ++i)
        for (int j = i + 1; j < NodeCount; ++j)
        {
        int before = GetLength();
        N1 = Order [i];
        N2 = Order [j];
        Order [i] = N2;
        Order [j] = N1;
          if (Evaluate() < before)
            improved = true;
          else
          {
          Order [i] = N1;
          Order [j] = N2;
          }
        }
    }
  
return succeeded;
}

} // class TspSolverTwoSwap
