package giden.CORE;

import giden.GRDS.Node;
import giden.GRDS.NodeListIter;

/* Walks the network's nodes that have a UiNode in this UiNetwork, in creation order. */

public class UiNodeListIter
{
	UiNetwork		UiNet;
	NodeListIter	Iter;

	UiNodeListIter(UiNetwork u)
		{
		UiNet = u;
		Iter = u.GetNet().GetNodeListIter();
		}

	public UiNode GetFirstNode()
		{ return(Skip(Iter.GetFirstNode())); }

	public UiNode GetNextNode()
		{ return(Skip(Iter.GetNextNode())); }

	// the UiNode of n or of the first node after it that has one
	UiNode Skip(Node n)
		{
		while (n != null && UiNet.Node2UiNode(n) == null)
			n = Iter.GetNextNode();
		return(UiNet.Node2UiNode(n));
		}
}
