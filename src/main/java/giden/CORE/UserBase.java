package giden.CORE;

import giden.GRDS.Edge;
import giden.GRDS.EdgeListIter;
import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.GRDS.NodeListIter;
import giden.GUI.GUIEdgeInfo;

import java.awt.Color;

/* The solver's view of its window.  All drawing goes to Services.GUI; the set and label of
   each node and edge are kept in the window's UserIO (UiNet.UserInfo), so every UserBase on
   the same services draws in the same window.  A node or edge with no drawn element is
   left alone. */

public class UserBase
{
	public SolverServices	Services;

	public UserBase(SolverServices s)
		{ Services = s; }

	UserIO IO()
		{ return((UserIO) Services.GUI.UiNet.UserInfo); }

	UiNetwork UiNet()
		{ return(Services.GUI.UiNet); }

	void Repaint(String msg)
		{ Services.GUI.Repaint(msg); }

//**********************************************************************************
	// sets

	public AnimationSet CreateAnimationSet(String name, Color c)
		{ return(new AnimationSet(name, c)); }

	public FinalSet CreateFinalSet(String name, Color c)
		{ return(new FinalSet(name, c)); }

	// the window shows the animation buttons in solver mode
	public void CreateAnimationButtons()
		{
		}

	// every node and edge into s; elements added later join s too
	public void MoveAll(AnimationSet s)
		{
		UserIO io = IO();
		io.MoveAllSet = s;
		Network n = UiNet().GetNet();
		NodeListIter nit = n.GetNodeListIter();
		for (Node nd = nit.GetFirstNode(); nd != null; nd = nit.GetNextNode())
			io.NodeSetIndex.Put(nd, s);
		EdgeListIter eit = n.GetEdgeListIter();
		for (Edge e = eit.GetFirstEdge(); e != null; e = eit.GetNextEdge())
			io.EdgeSetIndex.Put(e, s);
		Repaint("MoveAll");
		}

	void AddNetworkSolverNode(UiNode n)
		{ IO().NodeSetIndex.Put(n.GetNode(), IO().MoveAllSet); }

	void AddNetworkSolverEdge(UiEdge e)
		{ IO().EdgeSetIndex.Put(e.GetEdge(), IO().MoveAllSet); }

	public void SingleStep(Node n, AnimationSet s)
		{
		if (UiNet().Node2UiNode(n) == null)
			return;
		IO().NodeSetIndex.Put(n, s);
		Repaint("SingleStep");
		Services.AnimationPoint(Services.GUI.GetStepString());
		}

	public void SingleStep(Edge e, AnimationSet s)
		{
		if (UiNet().Edge2UiEdge(e) == null)
			return;
		IO().EdgeSetIndex.Put(e, s);
		Repaint("SingleStep");
		Services.AnimationPoint(Services.GUI.GetStepString());
		}

	public void Trace(AnimationSet s)
		{
		Repaint("Trace");
		Services.AnimationPoint(Services.GUI.GetTraceString());
		}

	public void Update()
		{ Repaint("Update"); }

	public void DrawNetwork()
		{ Repaint("DrawNetwork"); }

//**********************************************************************************
	// nodes and edges

	public void PutLabel(Node n, String s)
		{
		if (UiNet().Node2UiNode(n) == null)
			return;
		IO().NodeLabels.Put(n, s);
		Repaint("PutLabel");
		}

	public void PutLabel(Node n, int v)
		{ PutLabel(n, Integer.toString(v)); }

	public void PutLabel(Edge e, String s)
		{
		if (UiNet().Edge2UiEdge(e) == null)
			return;
		IO().EdgeLabels.Put(e, s);
		Repaint("PutLabel");
		}

	public void PutEdgeVisibility(Edge e, boolean visible)
		{
		UiEdgeInfo info = GetEdgeInfo(e);
		if (info == null)
			return;
		((GUIEdgeInfo) info).visible = visible;
		Repaint("PutEdgeVisibility");
		}

	// c is drawn instead of the edge's set colour
	public void PutEdgeColor(Edge e, Color c)
		{
		UiEdgeInfo info = GetEdgeInfo(e);
		if (info == null)
			return;
		((GUIEdgeInfo) info).color = c;
		Repaint("PutEdgeColor");
		}

	public UiNodeInfo GetNodeInfo(Node n)
		{
		UiNode un = UiNet().Node2UiNode(n);
		return(un == null ? null : un.GetUiInfo());
		}

	public UiEdgeInfo GetEdgeInfo(Edge e)
		{
		UiEdge ue = UiNet().Edge2UiEdge(e);
		return(ue == null ? null : ue.GetUiInfo());
		}

	// shows a network edge made by the solver
	public void AddEdge(Edge e)
		{
		if (e == null)
			return;
		UiNet().CreateEdge(e, Services.GUI.GetDefaultUiEdgeInfo());
		Repaint("AddEdge");
		}

	public void PutDirected(boolean d)
		{
		UiNet().PutDirected(d);
		Repaint("PutDirected");
		}

//**********************************************************************************
	// messages and user input

	public void StatusLine(String s)
		{ Services.GUI.setStatusMessage(s); }

	public void ShowPseudoCodeText(String s)
		{
		Services.GUI.ShowPseudoCodeText(s);
		Services.AnimationPoint(Services.GUI.GetNextString());
		}

	public String UserTextInput(String message, String default_response)
		{
		Services.ClearEvent();
		Services.GUI.UserTextInput(message, default_response);
		return(Services.WaitEvent(-1));
		}

	// the clicked node, null for a click on no node
	public Node UserMouseNodeInput(String message)
		{
		Services.ClearEvent();
		Services.GUI.UserMouseNodeInput(message);
		return(Clicked("NodeClick") ? Services.GUI.ClickedNode.GetNode() : null);
		}

	// the clicked edge, null for a click on no edge
	public Edge UserMouseEdgeInput(String message)
		{
		Services.ClearEvent();
		Services.GUI.UserMouseEdgeInput(message);
		return(Clicked("EdgeClick") ? Services.GUI.ClickedEdge.GetEdge() : null);
		}

	boolean Clicked(String click)
		{
		String s = Services.WaitEvent(-1);
		while (s.equals("WrongClick"))
			s = Services.WaitEvent(-1);
		return(s.equals(click));
		}

	public RowDialogMain CreateRowDialog(String title)
		{ return(new RowDialogMain(Services, title)); }
}
