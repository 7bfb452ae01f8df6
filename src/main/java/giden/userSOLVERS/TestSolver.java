package giden.userSOLVERS;

import giden.CORE.AnimationSet;
import giden.CORE.ExecBase;
import giden.GRDS.Edge;
import giden.GRDS.EdgeListIter;
import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.GRDS.NodeListIter;

import java.awt.Color;

//***********************************************************
/**
* example exec program: highlights every node and edge
*/
public class TestSolver extends ExecBase
{
giden.CORE.UserBase uib;
  Network net;
AnimationSet StartSet;
AnimationSet EndSet;
//-----------------------------------------------------------
public TestSolver (giden.CORE.UserBase inui)
{
super (inui);                             // Required Statement
uib = inui;

StartSet = uib.CreateAnimationSet
                          ("", Color.red);
 EndSet = uib.CreateAnimationSet
                          ("End", Color.green);

uib.CreateAnimationButtons();
}

//-----------------------------------------------------------
public boolean Setup (Network inNetwork)
{
net = inNetwork;
uib.StatusLine ("Setup (User)");
uib.MoveAll (StartSet);
uib.ShowPseudoCodeText ("start");

return true;
}

//-----------------------------------------------------------
public boolean Execute()
{
uib.StatusLine ("Executing");
uib.ShowPseudoCodeText ("execute");

ExecuteTestSolver();

uib.StatusLine ("Completed");
uib.ShowPseudoCodeText ("end");

return true;
}

//-----------------------------------------------------------
void ExecuteTestSolver()
{
// Highlight Everything
NodeListIter nodeIter = net.GetNodeListIter();
Node n = nodeIter.GetFirstNode();           // Loop
  while (n != null)                           // through nodes
   {
   uib.SingleStep (n, EndSet);
   n = nodeIter.GetNextNode();
   }
EdgeListIter edgeIter = net.GetEdgeListIter();
Edge e = edgeIter.GetFirstEdge();
  while (e != null)
  {
  uib.SingleStep (e, EndSet);
  e = edgeIter.GetNextEdge();
  }

uib.Trace (EndSet);
uib.Update();
}

} // class TestSolver
