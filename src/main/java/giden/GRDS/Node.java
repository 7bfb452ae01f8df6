package giden.GRDS;

/* A node of a Network. Adj holds every incident edge; a loop is held twice. */

public class Node
{
	Network		Net;			// null once deleted
	int			Index;
	ListEntry	Entry;			// in Net's node list
	LinkList	Adj = new LinkList();

	Node(Network n, int index)
		{
		Net = n;
		Index = index;
		}

	public boolean IsMember(Network n)
		{ return(Net == n); }

	public int GetIndex()
		{ return(Index); }

	public int GetEdgeCount()
		{ return(Adj.GetSize()); }

	public EdgeListIter GetAdjListIter()
		{ return(new EdgeListIter(Adj)); }

	public EdgeListIter GetInListIter()
		{ return(Incident(true)); }

	public EdgeListIter GetOutListIter()
		{ return(Incident(false)); }

	// The edges whose target (in) or source (out) this node is.
	EdgeListIter Incident(boolean in)
		{
		LinkList l = new LinkList();
		for (ListEntry le = Adj.First; le != null; le = le.Next)
			{
			Edge e = (Edge) le.Item;
			if (le == (in ? e.TargetEntry : e.SourceEntry))
				l.AddItem(e);
			}
		return(new EdgeListIter(l));
		}
}
