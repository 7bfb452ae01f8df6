package giden.GRDS;

// An edge for each ordered pair of the network's nodes, by their indices.

public class NodeArray2dEdge
{
	Edge[][]	Edges;

	public NodeArray2dEdge(Network n)
		{
		int size = n.GetCreatedNodesCount();
		Edges = new Edge[size][size];
		}

	public void PutEdge(Node a, Node b, Edge e)
		{ Edges[a.GetIndex()][b.GetIndex()] = e; }

	public Edge GetEdge(Node a, Node b)
		{ return(Edges[a.GetIndex()][b.GetIndex()]); }
}
