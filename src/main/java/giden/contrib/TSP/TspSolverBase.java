/*
 * Provides the shared frame for travelling-salesman solvers on a network that has nodes but no
 * edges. Setup checks the network, builds a complete undirected graph and fills two node-pair
 * tables, one with each pair's edge and one with its integer distance. Execute then calls the
 * subclass's ExecuteTspSolver, which must fill Order with every node once. Evaluate sums the
 * closed tour in Order and keeps the shortest one seen in TspNodes and TspLength, and
 * DrawFinalTour animates that tour. ValidNetwork makes Execute do nothing after a failed Setup.
 */
package giden.contrib.TSP;

import giden.CORE.AnimationSet;
import giden.CORE.ExecBase;
import giden.CORE.FinalSet;
import giden.CORE.UiNodeInfo;
import giden.GRDS.Edge;
import giden.GRDS.EdgeArray;
import giden.GRDS.GraphState;
import giden.GRDS.LinkList;
import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.GRDS.NodeArray2dEdge;
import giden.GRDS.NodeArray2dInt;
import giden.GRDS.NodeListIter;
import giden.GRDS.SingleLinkList;

import java.awt.Color;

//***********************************************************
public abstract class TspSolverBase extends ExecBase
{
/**
 * When non-null, FillEdgeArray measures distances from this interface's node positions and never
 * adds edges to UI. The constructor nulls it, so a caller must assign it after construction and
 * before Setup.
 */
public giden.CORE.UserBase    ControllerUI;
  public giden.CORE.UserBase UI;
  public Network            Net;
          GraphState           State;
          AnimationSet     InitialSet;
          FinalSet               Tour;
  public NodeArray2dEdge   NodesToEdge;
  /**
   * Symmetric table of pair distances with zeros on the diagonal; Evaluate reads it.
   */
  public NodeArray2dInt    NodesToDistance;
  
  public int                NodeCount;
  /**
   * Candidate tour: the node at position i is followed by the node at i+1, and the last node leads
   * back to position 0.
   */
  public Node[]                Order;
  /**
   * Best tour found so far, in visiting order; null until the first Evaluate.
   */
  LinkList                   TspNodes;
  int                       TspLength;
  boolean                 ValidNetwork;

//-----------------------------------------------------------
public TspSolverBase (giden.CORE.UserBase inUI)
{
  super (inUI);
  UI  = inUI;
  
  InitialSet = UI.CreateAnimationSet ("", Color.lightGray);
  Tour = UI.CreateFinalSet ("Tour", Color.green);
 
  ControllerUI = null;
} 

//-----------------------------------------------------------
public boolean Setup (Network inNet)
{
  Net = inNet;
  State = new GraphState (Net);
  
NodeCount = Net.GetNodeCount();
  if (NodeCount < 2)
    {
            UI.UserMouseNodeInput
       ("Setup: Solvers needs two or more nodes (click anywhere)");
      ValidNetwork = false;
    return false;
    }
  // FillEdgeArray creates an edge of its own for every node pair, so the network must start
  // without edges.
  if (Net.GetEdgeCount() != 0)
    {
            UI.UserMouseNodeInput
       ("Setup: Network should have no edges (click anywhere)");
      ValidNetwork = false;
    return false;
    }
  // Every slot starts null. A solver must fill all NodeCount slots before Evaluate reads them.
  Order = new Node [NodeCount];

    for (int i = 0; i < NodeCount; ++i)
      Order [i] = null;

  // The "Euclidean Length" array is read only in the standalone branch, when ControllerUI is null.
  FillEdgeArray
       (Net.GetEdgeArray ("Euclidean Length") );
       
  UI.PutDirected (false);
  TspNodes = null;
  // Reset before each solve so the first evaluated tour becomes the best.
  TspLength = java.lang.Integer.MAX_VALUE;
  UI.MoveAll (InitialSet);
  NodeListIter nodeIter = Net.GetNodeListIter();
  Node n = nodeIter.GetFirstNode();
    while (n != null)
      {
      UI.PutLabel (n, "");
      n = nodeIter.GetNextNode();
      }
  ValidNetwork = true;
return true;
}

//------------------------------------------------------------
  public boolean Execute()
{
  if (!ValidNetwork) return false;
  UI.StatusLine ("Executing");
  System.out.println ("In super.execute()\n");
  // If the subclass fails, nothing is evaluated or drawn: TspLength stays Integer.MAX_VALUE and
  // TspNodes stays null.
  if (!ExecuteTspSolver()) return false;
  // Scores the final Order once more. A shorter tour found earlier by the solver is kept, because
  // Evaluate only replaces the best on a strict improvement.
  Evaluate();
  DrawFinalTour();
  String s = "Tour = " + TspLength;
  UI.StatusLine (s);
return true;
}
//------------------------------------------------------------
public abstract boolean ExecuteTspSolver();

//-----------------------------------------------------------
public boolean Shutdown()
{
super.Shutdown();
State.Restore();
return true;
}

//----------------------------------------------------------
public void SaveResultsToNetwork (String inAuthor)
{
// The record is the length, then ",N" plus the index of each node in tour order, e.g. length 42
// over nodes 1, 3, 2 gives "42,N1,N3,N2". TspNodes must already be set by Evaluate.
String s = new Integer (TspLength).toString();

  NodeListIter nodeIter = new NodeListIter (TspNodes);
    for (Node n = nodeIter.GetFirstNode(); n != null; n = nodeIter.GetNextNode())
    s = s + ",N" + n.GetIndex();
 
Net.AddNamedObject (inAuthor, s);
}

//-------------------------------------------------------
void FillEdgeArray (EdgeArray inGraph)
{
Edge  edge;

NodesToEdge =  new NodeArray2dEdge (Net);
NodesToDistance = new NodeArray2dInt (Net);
int d;
NodeListIter nodeIter1 = Net.GetNodeListIter();
Node n1 = nodeIter1.GetFirstNode();
  while (n1 != null)
  {
    NodeListIter nodeIter2 = Net.GetNodeListIter();
    Node n2 = nodeIter2.GetFirstNode();
      while (n2 != null)
	{
        // The index test visits each unordered pair once and fills both directions, so both halves
        // of each table are complete.
        if (n1.GetIndex() < n2.GetIndex())
	{
        edge = Net.CreateEdge (n1, n2);
	if(ControllerUI !=null) // connected to the Tsp Controller
	  {
	  UiNodeInfo info1 = ControllerUI.GetNodeInfo (n1);
	  UiNodeInfo info2 = ControllerUI.GetNodeInfo (n2);
	    // Distance is the screen distance truncated to an int, e.g. positions (0,0) and (3,4) give
	    // sqrt(25) = 5.
	    int x = info2.x - info1.x;
	    int y = info2.y - info1.y;
	    d = (int) java.lang.Math.sqrt(x*x + y*y);
	  } 
	  else  // standalone: distance from the edge array
	  {
           UI.AddEdge (edge);                            
	  d = inGraph.GetInt (edge);
           }
	  
	// Every pair edge starts hidden; only edges that belong to a tour are later shown.
	SingleStepVisible (false, edge, InitialSet);
        UI.PutLabel (edge, "");
        NodesToEdge.PutEdge (n1, n2, edge);
	NodesToEdge.PutEdge (n2, n1, edge);
	NodesToDistance.PutInt (n1, n2, d);
	NodesToDistance.PutInt (n2, n1, d);
	}
      else if (n1 == n2)
	{
	// The diagonal gets no edge and distance 0.
	NodesToEdge.PutEdge (n1, n2, null);
	NodesToDistance.PutInt (n1, n2, 0);
	}
      n2 = nodeIter2.GetNextNode();
      }
     n1 = nodeIter1.GetNextNode();
   }
}

//------------------------------------------------------------
public void SingleStepVisible (boolean inVisible,
                                  Edge inEdge,
                                  AnimationSet inSet)
{
UI.PutEdgeVisibility (inEdge, inVisible);
UI.SingleStep (inEdge, inSet);
}

//------------------------------------------------------------
public int Evaluate()
{
int distance = 0;
LinkList tour = new SingleLinkList();
    // The modulo closes the cycle. For example, Order A,B,C with AB=3, BC=4 and CA=5: i=2 pairs C
    // with Order[0], so the total is 3+4+5 = 12.
    for (int i = 0; i < NodeCount; ++i)
  {
   Node n1 = Order [i];
   Node n2 = Order[(i + 1) % NodeCount];
  distance = distance + NodesToDistance.GetInt(n1, n2);
  tour.AddItem (n1);
  }

if (distance < TspLength)
  {
  TspLength = distance;
  // A new list is built on every call, so the stored best tour is not changed by later
  // evaluations.
  TspNodes = tour;
  }

// The length of the current Order is returned even when it is not the best.
return distance;
}

//------------------------------------------------------------
void DrawFinalTour()
{
  Edge edge;
  Node current, previous = null;
   
  // Reveals the edge between each pair of consecutive tour nodes. The two lines after the loop add
  // the closing edge from the last node back to the first.
  NodeListIter nodeIter = new NodeListIter(TspNodes);
  Node n = nodeIter.GetFirstNode();
   while (n != null)
    {
    current = n;
    UI.SingleStep (current, Tour);
      if (previous != null)
	{
	edge = NodesToEdge.GetEdge (current, previous);
	SingleStepVisible (true, edge, Tour);
	}
	previous = current;

   n = nodeIter.GetNextNode();
  }
	current = nodeIter.GetFirstNode();
	edge = NodesToEdge.GetEdge (current, previous);
	SingleStepVisible (true, edge, Tour);
}

public int GetLength()
{
return TspLength;
}

public LinkList GetTour()
{
return TspNodes;
}

} // class TspSolverBase
