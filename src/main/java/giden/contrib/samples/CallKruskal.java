/*
 * Runs the Kruskal solver on the current network as a hidden component, using the "Euclidean
 * Length" edge array, then replays its result in this solver's own animation. Setup only stores
 * the network and moves everything into StartSet. Execute gives Kruskal a separate UserBase that
 * shares ui.Services, runs its whole Setup/Execute/Shutdown cycle, then steps each forest edge and
 * both of its end nodes into EndSet and reports the forest length.
 */
package giden.contrib.samples;

import giden.CORE.AnimationSet;
import giden.CORE.ExecBase;
import giden.GRDS.Edge;
import giden.GRDS.EdgeListIter;
import giden.GRDS.LinkList;
import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.gidenSOLVERS.Kruskal;

import java.awt.Color;

//***********************************************************
/**
* example exec program that calls gidenSOLVER kruskal
*/
public class CallKruskal extends ExecBase
{
giden.CORE.UserBase     ui;
Network            net;

AnimationSet    StartSet;
AnimationSet      EndSet;
String   EdgeArrayName;
//-----------------------------------------------------------
public CallKruskal (giden.CORE.UserBase inui)
{
super (inui);                       // Required Statement
ui = inui;

StartSet = ui.CreateAnimationSet
                          ("", Color.gray);
 EndSet = ui.CreateAnimationSet
                          ("End", Color.red);

ui.CreateAnimationButtons();
}

//-----------------------------------------------------------
public boolean Setup (Network inNetwork)
{
net = inNetwork;
EdgeArrayName = "Euclidean Length";
String s = "Executing with "+EdgeArrayName+" edge array";
ui.StatusLine (s);
ui.MoveAll (StartSet);
return true;
}

//-----------------------------------------------------------
/**
* This example animates the application to illustrate 
* how other solvers can be used as a component of gideN.
*/
public boolean Execute()
{
int spanningTreeLength;

ui.PutDirected (false);                       // Undirected Network
// A separate interface object keeps Kruskal's own animation apart from this solver's sets.
giden.CORE.UserBase spUI = new giden.CORE.UserBase(ui.Services);
Kruskal k = new Kruskal (spUI);
k.PutLength (net.GetEdgeArray (EdgeArrayName));
k.Setup (net);
k.Execute();
spanningTreeLength = k.GetForestLength();   // Get results
// The forest list is cloned while the solver is still set up; only the clone is walked below,
// after Shutdown.
LinkList spanningTree = (LinkList) k.GetForestEdges().clone();
k.Shutdown();

EdgeListIter edgeIter = new EdgeListIter (spanningTree);
Edge e = edgeIter.GetFirstEdge();
  while (e != null)
  {
   ui.SingleStep (e, EndSet);
   Node n = e.GetSource();
  // A node that touches several forest edges is stepped again for each of them; its label is
  // cleared each time.
  ui.SingleStep (n, EndSet);
   ui.PutLabel (n, "");
   n = e.GetTarget();
  ui.SingleStep (n, EndSet);
   ui.PutLabel (n, "");
   e = edgeIter.GetNextEdge();
  }
ui.Trace (EndSet);

String s = "Forest Length from Kruskal = " + spanningTreeLength;
ui.StatusLine (s);

return true;
}
  

} // class CallKruskal
