package giden.gidenSOLVERS;

import giden.CORE.AnimationSet;
import giden.CORE.ExecBase;
import giden.GRDS.Edge;
import giden.GRDS.EdgeArray;
import giden.GRDS.EdgeListIter;
import giden.GRDS.LinkList;
import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.GRDS.NodeArray;

import java.awt.Color;

//***********************************************************
/**
* Kruskal: minimum spanning forest of the (undirected) network,
* edges weighed by the array given to PutLength
*/
public class Kruskal extends ExecBase
{
giden.CORE.UserBase     ui;
Network            net;
EdgeArray       Length;
NodeArray       Parent;    // union-find: next node towards the root
LinkList   ForestEdges;
int       ForestLength;
AnimationSet ForestSet;
//-----------------------------------------------------------
public Kruskal (giden.CORE.UserBase inui)
{
super (inui);
ui = inui;
ForestSet = ui.CreateAnimationSet ("Forest", Color.blue);
}

//-----------------------------------------------------------
public void PutLength (EdgeArray inLength)
{
Length = inLength;
}

//-----------------------------------------------------------
public boolean Setup (Network inNetwork)
{
net = inNetwork;
Parent = new NodeArray (net.GetNodeCount(), "");
ForestEdges = new LinkList();
ForestLength = 0;
ui.StatusLine ("Kruskal Setup");
return true;
}

//-----------------------------------------------------------
public boolean Execute()
{
// Edges by increasing length: each edge goes in front of the
// longer ones placed, so edges of equal length keep their order
Edge[] edges = new Edge [net.GetEdgeCount()];
int i = 0;
EdgeListIter edgeIter = net.GetEdgeListIter();
  for (Edge e = edgeIter.GetFirstEdge(); e != null; e = edgeIter.GetNextEdge())
  {
   int j = i++;
   while (j > 0 && Length.GetInt (edges [j - 1]) > Length.GetInt (e))
    {
    edges [j] = edges [j - 1];
    --j;
    }
   edges [j] = e;
  }

  // An edge joining two trees is accepted and the trees merged.
  for (i = 0; i < edges.length; ++i)
  {
   Node r1 = Root (edges [i].GetSource());
   Node r2 = Root (edges [i].GetTarget());
   if (r1 != r2)
    {
    Parent.Put (r1, r2);
    ForestEdges.AddItem (edges [i]);
    ForestLength += Length.GetInt (edges [i]);
    ui.SingleStep (edges [i], ForestSet);
    }
  }
ui.Trace (ForestSet);
ui.StatusLine ("Kruskal Forest Length = " + ForestLength);
return true;
}

//-----------------------------------------------------------
Node Root (Node n)
{
  while (Parent.Get (n) != null)
    n = (Node) Parent.Get (n);
return n;
}

//-----------------------------------------------------------
public int GetForestLength()
{
return ForestLength;
}

public LinkList GetForestEdges()
{
return ForestEdges;
}

} // class Kruskal
