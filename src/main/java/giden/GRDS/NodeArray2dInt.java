package giden.GRDS;

// An int for each ordered pair of the network's nodes, by their indices.

public class NodeArray2dInt
{
	int[][]	Values;

	public NodeArray2dInt(Network n)
		{
		int size = n.GetCreatedNodesCount();
		Values = new int[size][size];
		}

	public void PutInt(Node a, Node b, int v)
		{ Values[a.GetIndex()][b.GetIndex()] = v; }

	public int GetInt(Node a, Node b)
		{ return(Values[a.GetIndex()][b.GetIndex()]); }
}
