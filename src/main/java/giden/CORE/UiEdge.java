package giden.CORE;

import giden.GRDS.Edge;

/* A UiEdge is the user interface side of a Network edge. */

public class UiEdge
{
	Edge		E;
	UiEdgeInfo	Info;

	public UiEdge(UiEdgeInfo info)
		{ Info = info; }

	public void PutEdge(Edge e)
		{ E = e; }

	public Edge GetEdge()
		{ return(E); }

	public UiEdgeInfo GetUiInfo()
		{ return(Info); }
}
