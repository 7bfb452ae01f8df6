package giden.GRDS;

/* An edge of a Network, from Source to Target. */

public class Edge
{
	Network		Net;			// null once deleted
	int			Index;
	Node		Source;
	Node		Target;
	ListEntry	Entry;			// in Net's edge list
	ListEntry	SourceEntry;	// in Source.Adj
	ListEntry	TargetEntry;	// in Target.Adj

	Edge(Network n, int index, Node source, Node target)
		{
		Net = n;
		Index = index;
		Source = source;
		Target = target;
		}

	public boolean IsMember(Network n)
		{ return(Net == n); }

	public int GetIndex()
		{ return(Index); }

	public Node GetSource()
		{ return(Source); }

	public Node GetTarget()
		{ return(Target); }

	// null when n is not an end of this edge
	public Node GetOpposite(Node n)
		{
		if (n == Source)
			return(Target);
		if (n == Target)
			return(Source);
		return(null);
		}

	public boolean IsSource(Node n)
		{ return(n == Source); }

	public boolean IsTarget(Node n)
		{ return(n == Target); }
}
