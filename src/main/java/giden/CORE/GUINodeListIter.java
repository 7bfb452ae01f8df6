package giden.CORE;

/* The nodes drawn in a GUINetwork. */

public class GUINodeListIter extends UiNodeListIter
{
	GUINodeListIter(GUINetwork u)
		{ super(u); }
}
