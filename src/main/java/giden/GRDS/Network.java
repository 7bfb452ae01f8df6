/*
 * Keeps a network's nodes and edges in linked lists in creation order, and each element holds its
 * own list entries, so deleting it needs no search. Indices come from the creation counters, which
 * only grow, so node and edge arrays can be keyed by index. A deletion first tells each registered
 * UiNetwork, then unlinks the entries and clears the element's Net, which makes any later delete
 * of it do nothing. Named arrays are found by name and listed with a cursor; named objects are
 * kept in the order they were added.
 */
package giden.GRDS;

import giden.CORE.UiNetwork;

/* The topological network: nodes and edges in creation order, named node and edge arrays,
   named objects and comments. Indices come from the creation counters and are never reused.
   Each UiNetwork showing the network is told of every deletion before it happens. */

public class Network
{
	LinkList	Nodes = new LinkList();
	LinkList	Edges = new LinkList();
	int			NodesCreated;
	int			EdgesCreated;
	/**
	 * Directed starts true, so a new network draws arrows until told otherwise.
	 */
	boolean		Directed = true;

	LinkList	NodeArrays = new LinkList();
	LinkList	EdgeArrays = new LinkList();
	/**
	 * The cursors are shared state, so call GetFirst before GetNext, and only one walk of each
	 * kind can run at a time.
	 */
	ListEntry	NodeArrayAt;			// first/next name cursors
	ListEntry	EdgeArrayAt;

	LinkList	UiNetworks = new LinkList();
	LinkList	NamedObjects = new LinkList();

	public LinkList	UiNetComments;			// set by the file reader
	public LinkList	UiNetNodesComments;
	public LinkList	UiNetEdgesComments;

	public void PutUiNetwork(UiNetwork u)
		{ UiNetworks.AddItem(u); }

	public UiNetwork GetUiNetwork()
		{ return(UiNetworks.First == null ? null : (UiNetwork) UiNetworks.First.Item); }

	public boolean GetDirected()
		{ return(Directed); }

	public void PutDirected(boolean d)
		{ Directed = d; }

	public void DeleteAllEdges()
		{
		// The walk can go on after DeleteEdge unlinks le, because a deleted entry keeps its Next.
		for (ListEntry le = Edges.First; le != null; le = le.Next)
			DeleteEdge((Edge) le.Item);
		}

	public void DeleteAllNodes()
		{
		// Each node takes its edges with it, so this also empties the edge list.
		for (ListEntry le = Nodes.First; le != null; le = le.Next)
			DeleteNode((Node) le.Item);
		}

	public void DeleteGraph()
		{ DeleteAllNodes(); }

	public void DeleteContents()
		{
		// Only the named objects are cleared as well; named arrays, comments and the counters
		// stay, so new indices continue from the old counts.
		DeleteGraph();
		NamedObjects.DeleteContents();
		}

//----------------------------------------------------------------------------------------------------
	// named arrays

	public NodeArray CreateNodeArray(String name)
		{
		// Only one array per name: an existing one comes back unchanged. A new one is sized to
		// NodesCreated and grows in PutAt; for example, with size 0, putting at index 3 gives
		// length 4, and then putting at index 4 gives max(5, 8) = 8.
		if (GetNodeArray(name) == null)
			NodeArrays.AddItem(new NodeArray(NodesCreated, name));
		return(GetNodeArray(name));
		}

	public void DeleteNodeArray(String name)
		{ DeleteArray(NodeArrays, name); }

	public NodeArray GetNodeArray(String name)
		{ return((NodeArray) ArrayAt(Find(NodeArrays, name))); }

	public String GetFirstNodeArrayName()
		{
		NodeArrayAt = NodeArrays.First;
		return(NameAt(NodeArrayAt));
		}

	public String GetNextNodeArrayName()
		{
		if (NodeArrayAt != null)
			NodeArrayAt = NodeArrayAt.Next;
		return(NameAt(NodeArrayAt));
		}

	public EdgeArray CreateEdgeArray(String name)
		{
		if (GetEdgeArray(name) == null)
			EdgeArrays.AddItem(new EdgeArray(EdgesCreated, name));
		return(GetEdgeArray(name));
		}

	public void DeleteEdgeArray(String name)
		{ DeleteArray(EdgeArrays, name); }

	public EdgeArray GetEdgeArray(String name)
		{ return((EdgeArray) ArrayAt(Find(EdgeArrays, name))); }

	public String GetFirstEdgeArrayName()
		{
		EdgeArrayAt = EdgeArrays.First;
		return(NameAt(EdgeArrayAt));
		}

	public String GetNextEdgeArrayName()
		{
		if (EdgeArrayAt != null)
			EdgeArrayAt = EdgeArrayAt.Next;
		return(NameAt(EdgeArrayAt));
		}

	// The entry of the node or edge array called name, or null.
	ListEntry Find(LinkList arrays, String name)
		{
		for (ListEntry le = arrays.First; le != null; le = le.Next)
			{
			// The first array whose name matches wins.
			if (((IndexArray) le.Item).GetName().equals(name))
				return(le);
			}
		return(null);
		}

	void DeleteArray(LinkList arrays, String name)
		{
		ListEntry le = Find(arrays, name);
		// Deleting an absent name does nothing, and a cursor standing on the deleted entry can
		// still advance through its kept Next.
		if (le != null)
			arrays.DeleteEntry(le);
		}

	// The array of an entry, or null for no entry.
	static IndexArray ArrayAt(ListEntry le)
		{ return(le == null ? null : (IndexArray) le.Item); }

	static String NameAt(ListEntry le)
		{ return(le == null ? null : ArrayAt(le).GetName()); }

//------------------------------------------------------------------------------------------------
	// nodes

	public int GetNodeCount()
		{ return(Nodes.GetSize()); }

	public int GetCreatedNodesCount()
		{ return(NodesCreated); }

	public Node CreateNode()
		{
		// The post-increment gives the first node index 0.
		Node n = new Node(this, NodesCreated++);
		n.Entry = Nodes.AddItem(n);
		return(n);
		}

	// Its edges go first.
	public void DeleteNode(Node n)
		{
		// A node that is already deleted or that belongs to another network is ignored.
		if (!n.IsMember(this))
			return;
		// A loop edge shows up twice in Adj; the second DeleteEdge returns at once, since its Net
		// is already null.
		for (ListEntry le = n.Adj.First; le != null; le = le.Next)
			DeleteEdge((Edge) le.Item);
		for (ListEntry le = UiNetworks.First; le != null; le = le.Next)
			((UiNetwork) le.Item).DeleteNodeX(n);
		Nodes.DeleteEntry(n.Entry);
		n.Net = null;
		}

	// Ids live in the first UiNetwork.
	public Node GetNode(String id)
		{
		UiNetwork u = GetUiNetwork();
		return(u == null ? null : u.GetNode(id));
		}

	public NodeListIter GetNodeListIter()
		{ return(new NodeListIter(Nodes)); }

//------------------------------------------------------------------------------------------------
	// edges

	public int GetEdgeCount()
		{ return(Edges.GetSize()); }

	public int GetCreatedEdgesCount()
		{ return(EdgesCreated); }

	// null when an end is missing or not in this network
	public Edge CreateEdge(Node source, Node target)
		{
		if (source == null || target == null || !source.IsMember(this) || !target.IsMember(this))
			return(null);
		// Keeping all three entries lets DeleteEdge unlink the edge in constant time; for a loop,
		// both entries go into the same Adj.
		Edge e = new Edge(this, EdgesCreated++, source, target);
		e.Entry = Edges.AddItem(e);
		e.SourceEntry = source.Adj.AddItem(e);
		e.TargetEntry = target.Adj.AddItem(e);
		return(e);
		}

	public void DeleteEdge(Edge e)
		{
		if (!e.IsMember(this))
			return;
		// The views are told while the edge still has its ends and entries.
		for (ListEntry le = UiNetworks.First; le != null; le = le.Next)
			((UiNetwork) le.Item).DeleteEdgeX(e);
		Edges.DeleteEntry(e.Entry);
		e.Source.Adj.DeleteEntry(e.SourceEntry);
		e.Target.Adj.DeleteEntry(e.TargetEntry);
		e.Net = null;
		}

	/**
	 * The entries are swapped along with the ends, so Node.Incident, which compares entry
	 * identity, sees the new direction; the order of the Adj lists does not change.
	 */
	public void ReverseEdge(Edge e)
		{
		Node n = e.Source;
		e.Source = e.Target;
		e.Target = n;
		ListEntry le = e.SourceEntry;
		e.SourceEntry = e.TargetEntry;
		e.TargetEntry = le;
		}

	public EdgeListIter GetEdgeListIter()
		{ return(new EdgeListIter(Edges)); }

//------------------------------------------------------------------------------------------------
	// named objects

	public void AddNamedObject(String name, Object value)
		{ NamedObjects.AddItem(new NamedObject(name, value)); }

	/**
	 * The same name may be added more than once, and every copy is kept.
	 */
	public ListIter GetNamedObjectIter()
		{ return(new ListIter(NamedObjects)); }
}
