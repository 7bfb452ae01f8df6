package giden.CORE;

import giden.GRDS.EdgeArray;

/* A named EdgeArray of the network, reached through UiEdges. */

public class UiEdgeArray
{
	EdgeArray	Array;

	UiEdgeArray(UiNetwork u, EdgeArray a)
		{ Array = a; }

	public void Fill(int v)
		{ Array.Fill(v); }

	public void Put(UiEdge e, Object v)
		{ Array.Put(e.GetEdge(), v); }

	public Object GetObj(UiEdge e)
		{ return(Array.Get(e.GetEdge())); }
}
