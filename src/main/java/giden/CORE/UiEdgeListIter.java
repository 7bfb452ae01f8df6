package giden.CORE;

import giden.GRDS.Edge;
import giden.GRDS.EdgeListIter;

/* Walks edges that have a UiEdge in this UiNetwork: all of the network's, or those of an
   EdgeListIter.
   */

public class UiEdgeListIter
{
	UiNetwork		UiNet;
	EdgeListIter	Iter;

	UiEdgeListIter(UiNetwork u)
		{ this(u, u.GetNet().GetEdgeListIter()); }

	UiEdgeListIter(UiNetwork u, EdgeListIter it)
		{
		UiNet = u;
		Iter = it;
		}

	public UiEdge GetFirstEdge()
		{ return(Skip(Iter.GetFirstEdge())); }

	public UiEdge GetNextEdge()
		{ return(Skip(Iter.GetNextEdge())); }

	// the UiEdge of e or of the first edge after it that has one
	UiEdge Skip(Edge e)
		{
		while (e != null && UiNet.Edge2UiEdge(e) == null)
			e = Iter.GetNextEdge();
		return(UiNet.Edge2UiEdge(e));
		}
}
