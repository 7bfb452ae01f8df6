/*
 * Checks Network bookkeeping: indices taken from creation counters, adjacency lists as edges are
 * reversed or go with their nodes, refusal of edges with absent ends, named node and edge arrays,
 * typed array storage, and GraphState restoring saved edges and the directed flag. Indices
 * concatenates the indices an iterator yields, nodes or edges alike.
 */
package giden.GRDS;

import static org.junit.Assert.*;

import org.junit.Test;

public class NetworkTest
{
	static String Indices(ListIter it)
		{
		String s = "";
		for (Object o = it.GetFirstItem(); o != null; o = it.GetNextItem())
			s += (o instanceof Node) ? ((Node) o).GetIndex() : ((Edge) o).GetIndex();
		return(s);
		}

	@Test
	public void indicesComeFromCountersAndAreNeverReused()
		{
		Network net = new Network();
		Node a = net.CreateNode(), b = net.CreateNode(), c = net.CreateNode();
		Edge ab = net.CreateEdge(a, b);
		net.CreateEdge(b, c);
		net.DeleteEdge(ab);
		net.DeleteNode(b);
		// Indices 0, 1 and 2 were used, so this fourth node gets 3 although b's index 1 is free
		// again.
		Node d = net.CreateNode();
		assertEquals(3, d.GetIndex());
		assertEquals("023", Indices(net.GetNodeListIter()));
		assertEquals(3, net.GetNodeCount());
		// GetNodeCount counts live nodes while GetCreatedNodesCount counts every node ever
		// created, here a, b, c and d.
		assertEquals(4, net.GetCreatedNodesCount());
		assertEquals(2, net.CreateEdge(a, d).GetIndex());
		assertEquals("2", Indices(net.GetEdgeListIter()));
		assertEquals(3, net.GetCreatedEdgesCount());
		net.DeleteAllNodes();
		assertEquals(0, net.GetNodeCount());
		assertEquals(0, net.GetEdgeCount());
		assertEquals(4, net.CreateNode().GetIndex());
		}

	@Test
	public void deletingNodeDeletesItsEdges()
		{
		Network net = new Network();
		Node a = net.CreateNode(), b = net.CreateNode(), c = net.CreateNode();
		Edge ab = net.CreateEdge(a, b), ca = net.CreateEdge(c, a);
		Edge bc = net.CreateEdge(b, c), bb = net.CreateEdge(b, b);
		assertEquals(4, b.GetEdgeCount());			// a loop counts twice
		// a's adjacency list holds ab (0) and ca (1); ab leaves a and ca enters it.
		assertEquals("01", Indices(a.GetAdjListIter()));
		assertEquals("0", Indices(a.GetOutListIter()));
		assertEquals("1", Indices(a.GetInListIter()));
		net.ReverseEdge(ca);
		assertEquals("01", Indices(a.GetOutListIter()));
		assertEquals("", Indices(a.GetInListIter()));
		net.DeleteNode(b);
		// Only ca, index 1, survives the removal of b, which takes ab, bc and the loop with it.
		assertEquals("1", Indices(net.GetEdgeListIter()));
		assertFalse(ab.IsMember(net) || bc.IsMember(net) || bb.IsMember(net) || b.IsMember(net));
		assertEquals(1, a.GetEdgeCount());
		assertEquals(1, c.GetEdgeCount());
		}

	@Test
	public void createEdgeRefusesMissingOrForeignEnd()
		{
		Network net = new Network();
		Node a = net.CreateNode();
		Node other = new Network().CreateNode();
		Node gone = net.CreateNode();
		net.DeleteNode(gone);
		assertNull(net.CreateEdge(a, null));
		assertNull(net.CreateEdge(a, other));
		// A node deleted from this network counts as missing, and none of the refused calls
		// advances the edge counter.
		assertNull(net.CreateEdge(gone, a));
		assertEquals(0, net.GetCreatedEdgesCount());
		}

	@Test
	public void arraysByNameInCreationOrder()
		{
		Network net = new Network();
		NodeArray x = net.CreateNodeArray("x");
		net.CreateNodeArray("y");
		net.CreateNodeArray("z");
		// Asking for an array under a name already in use returns the existing array.
		assertSame(x, net.CreateNodeArray("x"));
		net.DeleteNodeArray("y");
		assertNull(net.GetNodeArray("y"));
		assertEquals("x", net.GetFirstNodeArrayName());
		assertEquals("z", net.GetNextNodeArrayName());
		assertNull(net.GetNextNodeArrayName());
		EdgeArray e = net.CreateEdgeArray("e");
		assertSame(e, net.GetEdgeArray("e"));
		assertEquals("e", net.GetFirstEdgeArrayName());
		assertNull(net.GetNextEdgeArrayName());
		}

	@Test
	public void nodeArrayGrowsAndTracksType()
		{
		Network net = new Network();
		Node a = net.CreateNode();
		for (int i = 0; i < 5; i++)
			net.CreateNode();
		Node f = net.CreateNode();
		NodeArray na = new NodeArray(1, "");
		// FillType follows the last type stored: 0 before any Put, 1 after an int, 4 after a
		// double, 8 after a string, and Fill with an int sets it back to 1.
		assertEquals(0, na.FillType);
		assertEquals(0, na.GetInt(f));
		assertEquals("", na.GetString(f));
		na.Put(f, 6);
		assertEquals(6, na.GetInt(f));
		assertEquals(1, na.FillType);
		na.Put(a, 2.5);
		assertEquals(2.5, na.GetDouble(a), 0);
		assertEquals(4, na.FillType);
		na.Put(a, "s");
		assertEquals(8, na.FillType);
		na.Fill(7);
		assertEquals(7, na.GetInt(a));
		assertEquals(1, na.FillType);
		EdgeArray ea = new EdgeArray(0, "");
		Edge e = net.CreateEdge(a, f);
		ea.Put(e, "3");
		// A string stored in an EdgeArray reads back as 0 through GetInt, even when it holds
		// digits.
		assertEquals(0, ea.GetInt(e));
		assertEquals("3", ea.GetString(e));
		assertEquals(8, ea.FillType);
		}

	@Test
	public void graphStateRestoreDeletesNewEdgesAndFlag()
		{
		Network net = new Network();
		Node a = net.CreateNode(), b = net.CreateNode();
		Edge old = net.CreateEdge(a, b);
		net.PutDirected(true);
		// The state captured here holds the edge old and the directed flag; Restore removes the
		// two later edges and sets the flag back to true.
		GraphState state = new GraphState(net);
		net.PutDirected(false);
		net.CreateEdge(a, b);
		net.CreateEdge(b, a);
		state.Restore();
		assertTrue(net.GetDirected());
		assertEquals(1, net.GetEdgeCount());
		assertTrue(old.IsMember(net));
		assertEquals(1, b.GetEdgeCount());
		}
}
