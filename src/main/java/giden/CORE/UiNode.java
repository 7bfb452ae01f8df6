package giden.CORE;

import giden.GRDS.Node;

/* A UiNode is the user interface side of a Network node: it holds the node's display
   information and the node it is paired with.
   */

public class UiNode
{
	Node		N;
	UiNodeInfo	Info;

	public UiNode(UiNodeInfo info)
		{ Info = info; }

	public void PutNode(Node n)
		{ N = n; }

	public Node GetNode()
		{ return(N); }

	public UiNodeInfo GetUiInfo()
		{ return(Info); }
}
