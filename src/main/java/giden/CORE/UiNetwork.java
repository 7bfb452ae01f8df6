/*
 * Pairs each node and edge of a topological Network with a UiNode or UiEdge, keeps their ids in
 * named network arrays, and forwards structural calls to the Network. Create registers this object
 * with the Network and fills two maps, UiNodes and UiEdges, from network elements to UI objects;
 * the conversion routines at the end read these maps, or read the UI object itself for the reverse
 * direction. The X creators attach a UI object to an existing element and first pass that
 * element's index to IdManager. The Y creators ask the Network for a new element. CreateNode and
 * CreateEdge pass a member element to the GUI canvas and to UserInfo. Ids live both in IdManager
 * and in the NodeId/EdgeId arrays, and PutNodeId/PutEdgeId update both together.
 */
package giden.CORE;

import giden.GRDS.Edge;
import giden.GRDS.EdgeArray;
import giden.GRDS.EdgeListIter;
import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.GRDS.NodeArray;
import giden.GUI.GUIEdge;
import giden.GUI.GUINode;

import java.io.Serializable;

/* A UiNetwork wraps a Network whose information is topological but "displayed" at the
   user interface level.  Each Network node and edge is paired with a UiNode or UiEdge,
   and the node and edge ids are kept in named arrays of the underlying Network.
   */

public abstract class UiNetwork implements Serializable
{
	Network			Net;			// Underlying topological network
	/**
	 * Filled by CreateEdgeX and CreateEdgeY and read by Edge2UiEdge.
	 */
	EdgeArray		UiEdges;
	/**
	 * Filled by CreateNodeX and CreateNodeY and read by Node2UiNode.
	 */
	NodeArray		UiNodes;
	GUINodeListIter	NIT;
	GUIEdgeListIter	EIT;
	/**
	 * Null until PutGuiSolver runs, and CreateNode and CreateEdge dereference GUI.draw_canvas, so
	 * the solver must be set before either is called.
	 */
	public GUISolver	GUI;
	/**
	 * While null, DeleteAllNodes and DeleteAllEdges do nothing at all, and CreateNode and
	 * CreateEdge skip the solver registration.
	 */
	public UserBase UserInfo;

	UiNodeArray		NodeId;
	UiEdgeArray		EdgeId;
	UiEdgeArray		EdgeLength;
	
	/**
	 * Looks up UI objects by id and generates new ids; NodeId and EdgeId hold the same ids keyed
	 * by object, and PutNodeId/PutEdgeId change both together.
	 */
	UiNodeEdgeIdManager IdManager;

	public static String	NodeIdString = "Node ID";
	public static String	EdgeIdString = "Edge ID";
	public static String	EuclideanLengthString = "Euclidean Length";

   UiNetwork()
   	{ Create(new Network()); }
   
   UiNetwork(Network n)
   	{ Create(n); }
   	
   void Create(Network n)
   	{
  	 	GUI = null;
  	 	
   		// Net must be assigned before the array calls below, since CreateNodeArray and
   		// CreateEdgeArray reach the network through GetNet().
   		Net = n;
      Net.PutUiNetwork(this);
   
	   UiEdges = new EdgeArray(100, "UiEdges");
	   UiNodes = new NodeArray(100, "UiNodes");
	
		NIT = null;
		EIT = null;
			
		NodeId		= CreateNodeArray(NodeIdString);
		EdgeId		= CreateEdgeArray(EdgeIdString);
		EdgeLength	= CreateEdgeArray(EuclideanLengthString);
		// Every edge's Euclidean length starts at 0.
		EdgeLength.Fill(0);

		IdManager = new UiNodeEdgeIdManager();
				
		GetNodeArrayCount();
		GetEdgeArrayCount();
		
		GetNodeArray(NodeIdString);
		GetEdgeArray(EdgeIdString);
		GetEdgeArray(EuclideanLengthString);
		
		UserInfo = null;		
   	}
//*****************************************************************************************

	void PutGuiSolver(GUISolver g)				// Must be called by GUI implementation 
										//   class
		{ GUI = g; }
		
	public void DeleteAllNodes()
		{
     	// Edges go first, so the edge ids and the edge set index are cleared before the nodes are.
     	DeleteAllEdges();
     	if (UserInfo != null)
     		{
	   	((UserIO)UserInfo).NodeSetIndex.Fill(null);
			
			IdManager.DsdClearNodes();     		
     		Net.DeleteAllNodes();
     		}
		}
		
	public void DeleteAllEdges()
		{
     	if (UserInfo != null)
     		{
	   	((UserIO)UserInfo).EdgeSetIndex.Fill(null);
			
			IdManager.DsdClearEdges();     		
     		Net.DeleteAllEdges();
     		}
		}

//**************************************************************************************************
	// These methods refer to the underlying Network; topological information only!

   public boolean GetDirected()
   	{ return(Net.GetDirected()); }
   
   public void PutDirected(boolean d)
   	{ Net.PutDirected(d); }
   
//**********************************************************************************

	public void UpdateNodeId(Node n)
		{
		}

	public void UpdateEdgeId(Edge e)
		{
		}

	public abstract void DeleteNodeX(Node n);
	public abstract void DeleteEdgeX(Edge e);


//**********************************************************************************

	public Network GetNet()
		{ return(Net); }

   void DeleteContents()
   	{ GetNet().DeleteContents(); }
   
//----------------------------------------------------------------------------------------------------

	// arrays
	
	public void DeleteNodeArray(String name)
		{ GetNet().DeleteNodeArray(name); }

	public UiNodeArray CreateNodeArray(String name)
		{
		NodeArray na = GetNet().CreateNodeArray(name);
		UiNodeArray iarr = new UiNodeArray(this, na);
		na.PutUiIndexArray(iarr);
		return(iarr);
		}

	/**
	 * Counts names by walking the network's first/next name sequence; with only the three arrays
	 * made in Create, this returns 1 and GetEdgeArrayCount returns 2.
	 */
	public int GetNodeArrayCount()
		{
		int count = 0;
		String name = GetFirstNodeArrayName();
		if (name != null)
			{
			// A non-null first name is counted here because the loop below counts only the names
			// returned by GetNextNodeArrayName.
			count++;				// first loop doesn't have a next!
			while ((name = GetNextNodeArrayName()) != null)
				count++;
			}
			
		return(count);
		}

	public int GetEdgeArrayCount()
		{
		int count = 0;
		String name = GetFirstEdgeArrayName();
		if (name != null)
			{
			count++;				// first loop doesn't have a next!
			while ((name = GetNextEdgeArrayName()) != null)
				count++;
			}
		return(count);
		}

 	public String GetFirstNodeArrayName()
		{ return(GetNet().GetFirstNodeArrayName()); }

	public String GetNextNodeArrayName()
		{ return(GetNet().GetNextNodeArrayName()); }

 	/**
 	 * Returns null when no array has that name; otherwise returns the wrapper that CreateNodeArray
 	 * stored on the network array.
 	 */
 	public UiNodeArray GetNodeArray(String name)
		{
		UiNodeArray na = null;
		NodeArray nax = GetNet().GetNodeArray(name);
		if (nax != null)
         na = (UiNodeArray) nax.GetUiIndexArray();
        return(na);
		}

	public void DeleteEdgeArray(String name)
		{ GetNet().DeleteEdgeArray(name); }

	public UiEdgeArray CreateEdgeArray(String name)
		{
		EdgeArray ea = GetNet().CreateEdgeArray(name);
		UiEdgeArray iarr = new UiEdgeArray(this, ea);
		ea.PutUiIndexArray(iarr);
		return(iarr);
		}

	public String GetFirstEdgeArrayName()
		{ return(GetNet().GetFirstEdgeArrayName()); }

	public String GetNextEdgeArrayName()
		{ return(GetNet().GetNextEdgeArrayName()); }

 	public UiEdgeArray GetEdgeArray(String name)
		{
		UiEdgeArray ea = null;
		EdgeArray eax = GetNet().GetEdgeArray(name);
		if (eax != null)
	      ea = (UiEdgeArray) eax.GetUiIndexArray();
      return(ea);
		}


//------------------------------------------------------------------------------------------------
	// Node methods

	public void DeleteGraph()
		{ Net.DeleteGraph(); }

	public int GetNodeCount()
		{ return(Net.GetNodeCount()); }

	public int GetCreatedNodesCount()
		{ return(Net.GetCreatedNodesCount()); }

  	/**
  	 * Returns false, doing nothing, when n is not a member of Net; it returns true whether or not
  	 * UserInfo is set.
  	 */
  	public boolean CreateNode(Node n, UiNodeInfo ni)
   	{
   	boolean bReturn = false;
   	
		if (n.IsMember(Net))
			{			
			GUINode gn = GUI.draw_canvas.createNode(n, ni);
	     	if (UserInfo != null)
     			{
     			UserInfo.AddNetworkSolverNode(gn);
     			}
			bReturn = true;
			}
   	return bReturn;
   	}
   
  	/**
  	 * A null node returns false and leaves un untouched. un itself must not be null.
  	 */
  	public boolean CreateNodeX(Node n, UiNode un)
   	{
   	boolean bReturn = false;
   	
		if (n != null)
			{			
			bReturn = true;

			// The node's own index goes to IdManager before GenerateNodeId runs; CreateNodeY skips
			// this step.
			IdManager.DsdPresetNodeId(n.GetIndex());
			
			// The UiNode learns its Node before it is stored under that Node in UiNodes and before
			// its id is generated.
			un.PutNode(n);
			
			UiNodes.Put(n, un);
			NodeId.Put(un, IdManager.GenerateNodeId(un));
			}
   	return bReturn;
   	}
   
 	public boolean CreateNodeY(UiNode un)
   	{
   	boolean bReturn = false;
   	
   	// When the network returns no node, un is left untouched and false is returned.
   	Node n = Net.CreateNode();
   	if (n != null)
   		{
			bReturn = true;
			un.PutNode(n);
			
			UiNodes.Put(n, un);
			
			NodeId.Put(un, IdManager.GenerateNodeId(un));
   		
   		}
   	return bReturn;
   	}
   
   /**
    * Removes only the topological node; IdManager, NodeId and UiNodes are not changed here.
    */
   public void DeleteNode(UiNode n)
   	{
   	Node n2 = UiNode2Node(n);
   	if (n2 != null)
   		Net.DeleteNode(n2);
   	}

	/**
	 * Rejects an id held by a different node but accepts one the node already has; if A holds "n1"
	 * and B holds "n2", PutNodeId(A, "n2") returns false, while PutNodeId(A, "x") clears "n1" and
	 * stores "x".
	 */
	public boolean PutNodeId(UiNode n, String id)				// setId
		{
		if (IdManager.GetNode(id) != null)
			if (IdManager.GetNode(id) != n)
				return(false);

		String sHold = NodeId.GetObj(n).toString();
		IdManager.ClearNodeId(sHold);
		
		IdManager.PutNodeId(n, id);

		NodeId.Put(n, id);

		return(true);
		}

	public UiNode GetUiNode(String id)
		{ return(IdManager.GetNode(id)); }

	public Node GetNode(String id)
		{ return(UiNode2Node(IdManager.GetNode(id))); }

	/**
	 * Returns 0 both for a null UiNode and for one without a Node.
	 */
	public int GetEdgeCount(UiNode n)
		{
		int edges = 0;
		Node n2 = UiNode2Node(n);
		if (n2 != null)
			edges = n2.GetEdgeCount();
		return(edges);
		}

	public UiNodeListIter GetUiNodeListIter()
		{ return(new UiNodeListIter(this)); }

	// These routines return NULL if the node or its edge list iterator is missing
	
	public UiEdgeListIter GetAdjListIter(UiNode n)
		{
		// The adjacency, in and out iterators share this shape: a null node or a null network
		// iterator yields null, otherwise the network iterator is wrapped so it yields UI edges.
		UiEdgeListIter ELI = null;
		Node n2 = UiNode2Node(n);
		if (n2 != null)
			{
			EdgeListIter ELI2 = n2.GetAdjListIter();
			if (ELI2 != null)
	  			ELI = new UiEdgeListIter(this, ELI2);
  			}			
		return(ELI);
		}
		
	public UiEdgeListIter GetInListIter(UiNode n)
		{
		UiEdgeListIter ELI = null;
		Node n2 = UiNode2Node(n);
		if (n2 != null)
			{
			EdgeListIter ELI2 = n2.GetInListIter();
			if (ELI2 != null)
	  			ELI = new UiEdgeListIter(this, ELI2);
  			}			
		return(ELI);
		}
		
	public UiEdgeListIter GetOutListIter(UiNode n)
		{
		UiEdgeListIter ELI = null;
		Node n2 = UiNode2Node(n);
		if (n2 != null)
			{
			EdgeListIter ELI2 = n2.GetOutListIter();
			if (ELI2 != null)
	  			ELI = new UiEdgeListIter(this, ELI2);
  			}			
		return(ELI);
		}

	/**
	 * Returns -1 for a null UiNode or one without a Node; valid indices come from the Node.
	 */
	public int GetIndex(UiNode n)
		{
		Node n2 = UiNode2Node(n);
		if (n2 != null)
			return(n2.GetIndex());
		return(-1);
		}

//**********************************************************************************
	// edge info routines

	public int GetEdgeCount()
		{ return(Net.GetEdgeCount()); }

	public int GetCreatedEdgesCount()
		{ return(Net.GetCreatedEdgesCount()); }

  	/**
  	 * Both endpoint UiNodes must be non-null because GetNode is called on them directly; unlike
  	 * CreateEdgeX, no index is passed to IdManager before GenerateEdgeId.
  	 */
  	public boolean CreateEdgeY(UiEdge ue, UiNode un1, UiNode un2)
   	{
   	boolean bReturn = false;
   	Node source = un1.GetNode();
   	Node target = un2.GetNode();
   	Edge e = Net.CreateEdge(source, target);
   	if (e != null)
   		{
			bReturn = true;
			ue.PutEdge(e);
			UiEdges.Put(e, ue);
			
			String name = IdManager.GenerateEdgeId(ue);
			EdgeId.Put(ue, name);
   		}
   	return bReturn;
   	}


//------------------------------------------------------------------------------------------------
	// Edge info routines
   
	public boolean CreateEdgeX(Edge e, UiEdge ue)
   	{
   	// A null edge returns false and leaves ue untouched; otherwise the edge's index goes to
   	// IdManager before its id is generated.
   	boolean bReturn = false;
   	
		if (e != null)
			{
			bReturn = true;

			IdManager.DsdPresetEdgeId(e.GetIndex());
			
			ue.PutEdge(e);
			
			UiEdges.Put(e, ue);
			
			String sHold = IdManager.GenerateEdgeId(ue);
			EdgeId.Put(ue, sHold);
			
			}
   	return bReturn;
   	}

   /**
    * Returns false when e is not a member of Net; GUI must be set, as for CreateNode.
    */
   public boolean CreateEdge(Edge e, UiEdgeInfo ei)
   	{
   	boolean bReturn = false;
   	
		if (e.IsMember(Net))
			{			
			GUIEdge ge = GUI.draw_canvas.createEdge(e, ei);		
	     	
	     	if (UserInfo != null)
     			{
     			UserInfo.AddNetworkSolverEdge(ge);
     			}
			bReturn = true;
			}
   	return bReturn;
   	}
   
	public void ReverseEdge(UiEdge ue)
		{
		Edge e = UiEdge2Edge(ue);
		if (e != null)
			Net.ReverseEdge(e);
		}

	/**
	 * The id is read from EdgeId and cleared in IdManager before the network edge is deleted; a
	 * UiEdge without an Edge is ignored.
	 */
	public void DeleteEdge(UiEdge ue)
		{
		Edge e = UiEdge2Edge(ue);
		if (e != null)
			{
			IdManager.ClearEdgeId(EdgeId.GetObj(ue).toString());
			Net.DeleteEdge(e);
			}
		}
		
	/**
	 * Same rule as PutNodeId: an id held by another edge is refused, and the old id is cleared
	 * before the new one is stored in both places.
	 */
	public boolean PutEdgeId(UiEdge e, String id)
		{
		if (IdManager.GetEdge(id) != null)
			if (IdManager.GetEdge(id) != e)
				return(false);

		String sHold = EdgeId.GetObj(e).toString();
		IdManager.ClearEdgeId(sHold);
		
		IdManager.PutEdgeId(e, id);

		EdgeId.Put(e, id);
		return(true);
		}

	/**
	 * There is no null check here or in GetUiTarget, so ue must be non-null and carry an Edge.
	 */
	public UiNode GetUiSource(UiEdge ue)
		{ return(Node2UiNode(UiEdge2Edge(ue).GetSource())); }

	public UiNode GetUiTarget(UiEdge ue)
		{ return(Node2UiNode(UiEdge2Edge(ue).GetTarget())); }

	/**
	 * Returns null when the edge or the node is missing; otherwise the network edge picks the
	 * opposite end, which is then mapped back to its UiNode.
	 */
	public UiNode GetUiOpposite(UiEdge ue, UiNode un)
		{
		UiNode n = null;
		Edge e = UiEdge2Edge(ue);
		if (e != null)
			{
			Node n2 = UiNode2Node(un);
			if (n2 != null)
				n = Node2UiNode(e.GetOpposite(n2));
			}
		return(n);
		}

	/**
	 * False for a missing edge or node; the answer otherwise comes from the network edge, and
	 * IsTarget works the same way.
	 */
	public boolean IsSource(UiEdge e, UiNode n)
		{
		boolean b = false;
		Edge e2 = UiEdge2Edge(e);
		if (e2 != null)
			{
			Node n2 = UiNode2Node(n);
			if (n2 != null)
				b = e2.IsSource(n2);
			}
		return(b);
		}

	public boolean IsTarget(UiEdge e, UiNode n)
		{
		boolean b = false;
		Edge e2 = UiEdge2Edge(e);
		if (e2 != null)
			{
			Node n2 = UiNode2Node(n);
			if (n2 != null)
				b = e2.IsTarget(n2);
			}
		return(b);
		}

	public int GetIndex(UiEdge e)
		{
		Edge e2 = UiEdge2Edge(e);
		if (e2 != null)
			return(e2.GetIndex());
		return(-1);
		}

	public UiEdgeListIter GetUiEdgeListIter()
		{ return(new UiEdgeListIter(this)); }

//***********************************************************************************
	// convert routines -- between internal Node and Edge and external UiNode and UiEdge

	public UiEdge Edge2UiEdge(Edge e)
		{
		// Lookup goes through the UiEdges map filled at creation, so an edge created in Net
		// without CreateEdgeX or CreateEdgeY gets no UiEdge from it.
		UiEdge ue = null;
		if (e != null)
			ue = UiEdges.GetUiEdge(e);
		return(ue);
		}

	public UiNode Node2UiNode(Node n)
		{
		UiNode un = null;
		if (n != null)
			un = UiNodes.GetUiNode(n);
		return(un);
		}

	/**
	 * Reads the Node the UiNode carries, set by PutNode in the creators, without consulting
	 * UiNodes.
	 */
	public Node UiNode2Node(UiNode un)
		{
		Node n = null;
		if (un != null)
			n = un.GetNode();
		return(n);
		}

	public Edge UiEdge2Edge(UiEdge ue)
		{
		Edge e = null;
		if (ue != null)
			e = ue.GetEdge();
		return(e);
		}
}
