package giden.GRDS;

/* Remembers a network's edges and directed flag, so a solver can undo what it added. */

public class GraphState
{
	Network		Net;
	int			EdgesCreated;	// edges with this index or above are made later
	boolean		Directed;

	public GraphState(Network n)
		{
		Net = n;
		EdgesCreated = n.GetCreatedEdgesCount();
		Directed = n.GetDirected();
		}

	// Deletes the edges made since and puts the flag back.
	public void Restore()
		{
		EdgeListIter iter = Net.GetEdgeListIter();
		for (Edge e = iter.GetFirstEdge(); e != null; e = iter.GetNextEdge())
			if (e.GetIndex() >= EdgesCreated)
				Net.DeleteEdge(e);
		Net.PutDirected(Directed);
		}
}
