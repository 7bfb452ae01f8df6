package giden.CORE;

import giden.GRDS.NodeArray;

/* A named NodeArray of the network, reached through UiNodes. */

public class UiNodeArray
{
	NodeArray	Array;

	UiNodeArray(UiNetwork u, NodeArray a)
		{ Array = a; }

	public void Put(UiNode n, Object v)
		{ Array.Put(n.GetNode(), v); }

	public Object GetObj(UiNode n)
		{ return(Array.Get(n.GetNode())); }
}
