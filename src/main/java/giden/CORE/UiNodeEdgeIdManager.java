package giden.CORE;

import java.util.HashMap;

/* Node and edge ids are numbers held as strings.  A new id is the next free number; a preset
   from an element's index makes it that index plus one when free.
   */

class UiNodeEdgeIdManager
{
	HashMap		Nodes = new HashMap();		// id to UiNode
	HashMap		Edges = new HashMap();		// id to UiEdge
	int		NextNodeId = 1;
	int		NextEdgeId = 1;

	void DsdClearNodes()
		{
		Nodes.clear();
		NextNodeId = 1;
		}

	void DsdClearEdges()
		{
		Edges.clear();
		NextEdgeId = 1;
		}

	void DsdPresetNodeId(int index)
		{ NextNodeId = index + 1; }

	void DsdPresetEdgeId(int index)
		{ NextEdgeId = index + 1; }

	String GenerateNodeId(UiNode n)
		{
		while (Nodes.containsKey(String.valueOf(NextNodeId)))
			NextNodeId++;
		String id = String.valueOf(NextNodeId++);
		Nodes.put(id, n);
		return(id);
		}

	String GenerateEdgeId(UiEdge e)
		{
		while (Edges.containsKey(String.valueOf(NextEdgeId)))
			NextEdgeId++;
		String id = String.valueOf(NextEdgeId++);
		Edges.put(id, e);
		return(id);
		}

	UiNode GetNode(String id)
		{ return((UiNode) Nodes.get(id)); }

	UiEdge GetEdge(String id)
		{ return((UiEdge) Edges.get(id)); }

	void ClearNodeId(String id)
		{ Nodes.remove(id); }

	void ClearEdgeId(String id)
		{ Edges.remove(id); }

	void PutNodeId(UiNode n, String id)
		{ Nodes.put(id, n); }

	void PutEdgeId(UiEdge e, String id)
		{ Edges.put(id, e); }
}
