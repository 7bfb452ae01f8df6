package giden.CORE;

/* The edges drawn in a GUINetwork. */

public class GUIEdgeListIter extends UiEdgeListIter
{
	GUIEdgeListIter(GUINetwork u)
		{ super(u); }
}
