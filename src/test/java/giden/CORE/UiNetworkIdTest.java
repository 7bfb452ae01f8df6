/*
 * Checks how GUINetwork gives nodes string ids: a new node gets its index plus one unless that id
 * is taken, PutNodeId refuses an id held by another node, and deleting a node or edge frees what
 * it held. Each test builds a fresh GUINetwork and adds nodes through AddNode, which creates the
 * Network node and its UiNode together.
 */
package giden.CORE;

import static org.junit.Assert.*;

import giden.GRDS.Network;

import org.junit.Test;

public class UiNetworkIdTest
{
	static UiNode AddNode(GUINetwork net)
		{
		UiNode un = new UiNode(new UiNodeInfo());
		net.CreateNodeX(net.GetNet().CreateNode(), un);
		return(un);
		}

	@Test
	public void presetIdIsIndexPlusOneOrTheNextFreeNumber()
		{
		GUINetwork net = new GUINetwork();
		UiNode n0 = AddNode(net);
		UiNode n1 = AddNode(net);
		assertSame(n0.GetNode(), net.GetNet().GetNode("1"));
		assertSame(n1, net.GetUiNode("2"));

		// Moving n1 to "3" frees "2", which the next assertion checks.
		assertTrue(net.PutNodeId(n1, "3"));
		assertNull(net.GetUiNode("2"));
		UiNode n2 = AddNode(net);		// index 2: "3" is taken
		assertSame(n2, net.GetUiNode("4"));
		}

	@Test
	public void putNodeIdRefusesAnIdAnotherNodeHolds()
		{
		GUINetwork net = new GUINetwork();
		UiNode n0 = AddNode(net);
		UiNode n1 = AddNode(net);
		// n1 already holds "2", so the call fails and n0 keeps "1".
		assertFalse(net.PutNodeId(n0, "2"));
		assertSame(n0, net.GetUiNode("1"));
		assertTrue(net.PutNodeId(n1, "2"));
		}

	@Test
	public void deletingFreesTheIdAndTheDrawnEdge()
		{
		GUINetwork net = new GUINetwork();
		UiNode a = AddNode(net);
		UiNode b = AddNode(net);
		Network n = net.GetNet();
		UiEdge e0 = new UiEdge(new UiEdgeInfo());
		UiEdge e1 = new UiEdge(new UiEdgeInfo());
		net.CreateEdgeX(n.CreateEdge(a.GetNode(), b.GetNode()), e0);
		net.CreateEdgeX(n.CreateEdge(b.GetNode(), a.GetNode()), e1);

		net.DeleteEdge(e0);
		assertSame(e1, net.GetEdgeListIter().GetFirstEdge());
		assertTrue(net.PutEdgeId(e1, "1"));
		net.DeleteNode(a);
		assertNull(net.GetUiNode("1"));
		assertTrue(net.PutNodeId(b, "1"));
		}
}
