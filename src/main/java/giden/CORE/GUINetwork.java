package giden.CORE;

import giden.GRDS.Edge;
import giden.GRDS.Network;
import giden.GRDS.Node;

/* The UiNetwork a GUISolver window draws.  Every edge it pairs gets its Euclidean length. */

public class GUINetwork extends UiNetwork
{
	public GUINetwork()
		{ super(); }

	public GUINetwork(Network n)
		{ super(n); }

	/**
	 * Both ends must already have their UiNodes. The length is truncated to an int.
	 */
	public boolean CreateEdgeX(Edge e, UiEdge ue)
		{
		boolean bReturn = super.CreateEdgeX(e, ue);
		if (bReturn)
			{
			UiNodeInfo s = Node2UiNode(e.GetSource()).GetUiInfo();
			UiNodeInfo t = Node2UiNode(e.GetTarget()).GetUiInfo();
			int x = t.x - s.x;
			int y = t.y - s.y;
			EdgeLength.Put(ue, Integer.valueOf((int) Math.sqrt(x*x + y*y)));
			}
		return bReturn;
		}

	public GUINodeListIter GetNodeListIter()
		{ return(new GUINodeListIter(this)); }

	public GUIEdgeListIter GetEdgeListIter()
		{ return(new GUIEdgeListIter(this)); }

	// The network reports each deletion here; a node or edge not drawn here is left alone.

	public void DeleteNodeX(Node n)
		{
		UiNode un = Node2UiNode(n);
		if (un != null)
			{
			IdManager.ClearNodeId(NodeId.GetObj(un).toString());
			UiNodes.Put(n, null);
			if (GUI != null)
				GUI.Repaint("DeleteNodeX");
			}
		}

	public void DeleteEdgeX(Edge e)
		{
		UiEdge ue = Edge2UiEdge(e);
		if (ue != null)
			{
			IdManager.ClearEdgeId(EdgeId.GetObj(ue).toString());
			UiEdges.Put(e, null);
			if (GUI != null)
				GUI.Repaint("DeleteEdgeX");
			}
		}
}
