package giden.CORE;

import static org.junit.Assert.*;

import giden.GRDS.Edge;
import giden.GRDS.EdgeListIter;
import giden.GRDS.NamedObject;
import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.GRDS.NodeListIter;
import giden.GUI.GIDEN;
import giden.GUI.GUIController;
import giden.contrib.TSP.TspSolverNearestNeighbor;
import giden.gidenSOLVERS.Kruskal;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/* The solvers of both menus, run in a window as a user runs them (SolverThreadTest drives it). */
public class SolversTest
{
	SolverThreadTest D = new SolverThreadTest(), G;
	GUIController C;

	// two trees: edges 0-1, 0-2, 1-2 of lengths 50, 40, 30 and 3-4 of length 60
	static final int[] FOREST = {100,100, 130,140, 100,140, 300,100, 300,160};

	@After
	public void Close()
		{
		D.Close();
		if (G != null) G.Close();
		if (C != null) C.dispose();
		}

	// a window without file showing nodes at x,y pairs, joined by edges between node numbers
	void Open(int[] xy, int... ends)
		{
		D.W = new GUISolver(C, null, "t", null, "t", "networks/", new MenuItem("t"), null);
		Network net = D.W.UiNet.GetNet();
		for (int i = 0; i < xy.length; i += 2)
			{
			UiNodeInfo info = new UiNodeInfo();
			info.x = xy[i];
			info.y = xy[i + 1];
			D.W.UiNet.CreateNode(net.CreateNode(), info);
			}
		for (int i = 0; i < ends.length; i += 2)
			D.W.UiNet.CreateEdge(net.CreateEdge(Nd(ends[i]), Nd(ends[i + 1])), D.W.GetDefaultUiEdgeInfo());
		}

	Node Nd(int i)
		{ return D.W.UiNet.GetNode("" + (i + 1)); }

	// a UserBase for a solver run by the test itself (no pauses)
	UserBase Base()
		{
		SolverServices ss = (SolverServices) D.W.SolverControl;
		new UserIO(ss, D.W);
		return new UserBase(ss);
		}

	int EdgesIn(Color set)
		{
		int k = 0;
		EdgeListIter it = D.W.UiNet.GetNet().GetEdgeListIter();
		for (Edge e = it.GetFirstEdge(); e != null; e = it.GetNextEdge())
			{
			AnimationSet s = (AnimationSet) ((UserIO) D.W.UiNet.UserInfo).EdgeSetIndex.Get(e);
			if (s != null && s.GetColor().equals(set)) k++;
			}
		return k;
		}

	// every node and edge of FOREST with its four edges
	void AssertAllIn(Color set)
		{
		assertEquals(4, EdgesIn(set));
		for (int i = 0; i < 5; i++)
			assertEquals(set, D.SetOf(Nd(i)));
		}

	void Run(String solver) throws InterruptedException
		{
		D.W.solverSelected(solver);
		D.AwaitPause();
		D.Press(" Final ");
		}

	// answers FeatureExample in g's window: the text, a click on n, a click on no edge
	static void Pick(SolverThreadTest g, String text, Node n) throws InterruptedException
		{
		SolverThreadTest.Await("the text wait", () -> g.W.WaitingForTextField);
		g.Type(text);
		SolverThreadTest.Await("the node wait", () -> g.W.WaitingForNodeClick);
		g.W.registerSolverModeMouseSelection(g.W.UiNet.Node2UiNode(n), 1);
		SolverThreadTest.Await("the edge wait", () -> g.W.WaitingForEdgeClick);
		g.W.registerSolverModeMouseSelection(null, 1);
		}

	void AwaitStatus(String s) throws InterruptedException
		{ SolverThreadTest.Await(s, () -> D.Status().equals(s)); }

	@Test(timeout = 20000)
	public void KruskalFindsTheMinimumSpanningForest()
		{
		Open(FOREST, 0,1, 0,2, 1,2, 3,4);
		Kruskal k = new Kruskal(Base());
		k.PutLength(D.W.UiNet.GetNet().GetEdgeArray("Euclidean Length"));
		k.Setup(D.W.UiNet.GetNet());
		k.Execute();
		assertEquals(30 + 40 + 60, k.GetForestLength());
		assertEquals(3, k.GetForestEdges().GetSize());
		assertEquals(3, EdgesIn(Color.blue));
		}

	@Test(timeout = 20000)
	public void CallKruskalMarksASpanningTree() throws Exception
		{
		Open(FOREST, 0,1, 0,2, 1,2, 3,4, 2,3);		// 2-3 is 203 long
		Run("CallKruskal");
		AwaitStatus("Forest Length from Kruskal = 333");
		assertEquals(4, EdgesIn(Color.red));
		}

	@Test(timeout = 20000)
	public void NearestNeighbourFromNodeOneOnALine()
		{
		Open(new int[] {130,100, 100,100, 140,100, 200,100});
		Network net = D.W.UiNet.GetNet();
		TspSolverNearestNeighbor nn = new TspSolverNearestNeighbor(Base());
		nn.StartNode = net.GetNode("1");
		nn.Setup(net);
		nn.Execute();
		// from 130: 140, then 100, then 200 and back
		NamedObject o = (NamedObject) net.GetNamedObjectIter().GetFirstItem();
		assertEquals("TspSolverNearestNeighbor", o.GetName());
		assertEquals("220,N0,N2,N1,N3", o.GetObject());
		assertEquals(220, nn.GetLength());
		}

	@Test(timeout = 60000)
	public void ChristofidesEndsWithATourForEachMatching() throws Exception
		{
		D.Open("tsp7.gdn");
		D.W.solverSelected("TspSolverChristo");
		for (String choice : new String[] {"1", "2", "3"})
			{
			SolverThreadTest.Await("the prompt", () -> D.W.WaitingForTextField);
			D.Type("x");
			SolverThreadTest.Await("the prompt again", () -> D.W.WaitingForTextField);
			D.Type(choice);
			D.AwaitPause();
			D.Press(" Final ");
			SolverThreadTest.Await("the tour", () -> D.Status().startsWith("TSP Tour found!"));
			// nodes numbered in tour order, the start last again as 7
			String[] labels = new String[7];
			int i = 0;
			NodeListIter it = D.W.UiNet.GetNet().GetNodeListIter();
			for (Node n = it.GetFirstNode(); n != null; n = it.GetNextNode())
				labels[i++] = ((UserIO) D.W.UiNet.UserInfo).NodeLabels.GetString(n);
			Arrays.sort(labels);
			assertArrayEquals(choice, new String[] {"1", "2", "3", "4", "5", "6", "7"}, labels);
			assertEquals(7, EdgesIn(Color.red));
			D.AwaitPause();
			D.Press(" Reset ");
			}
		}

	static boolean Asking(RowDialogMain d)
		{
		synchronized (d) { if (d.Status != null) return false; }
		return d.isVisible();
		}

	// presses a button of the dialog, then waits until it asks again
	static void Click(RowDialogMain d, Button b) throws InterruptedException
		{
		for (ActionListener l : b.getActionListeners())
			l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
		SolverThreadTest.Await(b.getLabel(), () -> Asking(d));
		}

	@Test(timeout = 30000)
	public void TspControllerRowsCompareTheTours() throws Exception
		{
		// nearest from 1 goes 1 4 2 3, a crossing tour of 472; the best is 452
		Open(new int[] {250,110, 190,130, 50,170, 210,70});
		Run("TspController");
		RowDialogMain[] d = new RowDialogMain[1];
		SolverThreadTest.Await("the dialog", () -> {
			for (Window w : D.W.getOwnedWindows())
				if (w instanceof RowDialogMain && Asking((RowDialogMain) w)) d[0] = (RowDialogMain) w;
			return d[0] != null; });
		int[][] presses = {{1, 2}, {2, 2}, {0, 2}, {2, 2}};		// row, button: Run
		String[] got = new String[presses.length];
		for (int i = 0; i < presses.length; i++)
			{
			Click(d[0], (Button) d[0].Rows.getComponent(4 * presses[i][0] + presses[i][1]));
			got[i] = ((java.awt.TextField) d[0].Rows.getComponent(4 * presses[i][0] + 1)).getText();
			}
		assertArrayEquals(new String[] {"472", "452", "452", "452"}, got);
		Click(d[0], (Button) d[0].Rows.getComponent(4 * 2 + 3));	// Two Swap's Results
		assertEquals(4, D.W.UiNet.GetEdgeCount());
		d[0].actionPerformed(new ActionEvent(d[0], ActionEvent.ACTION_PERFORMED, "OK"));
		AwaitStatus("Completed");
		}

	@Test(timeout = 20000)
	public void FeatureExampleLabelsTheClickedNode() throws Exception
		{
		Open(FOREST, 0,1);
		Run("FeatureExample");
		Pick(D, "hello", Nd(1));
		AwaitStatus("Completed");
		assertEquals("hello", ((UserIO) D.W.UiNet.UserInfo).NodeLabels.GetString(Nd(1)));
		assertEquals(Color.red, D.SetOf(Nd(1)));
		assertEquals(0, EdgesIn(Color.red));
		}

	@Test(timeout = 20000)
	public void CallAnimatedSolverRunsASecondWindowThenHighlightsAll() throws Exception
		{
		GIDEN.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if (f instanceof GUIController && f.isDisplayable()) C = (GUIController) f;
		Open(FOREST, 0,1, 0,2, 1,2, 3,4);
		Run("CallAnimatedSolver");
		G = new SolverThreadTest();
		SolverThreadTest.Await("the second window", () -> {
			for (Frame f : Frame.getFrames())
				if (f instanceof GUISolver && f != D.W && f.isDisplayable()) G.W = (GUISolver) f;
			return G.W != null; });
		Pick(G, "two", Nd(0));
		AwaitStatus("Completed");
		assertEquals("two", ((UserIO) G.W.UiNet.UserInfo).NodeLabels.GetString(Nd(0)));
		AssertAllIn(Color.green);
		}

	@Test(timeout = 20000)
	public void TestSolverMovesAllToStartThenToEnd() throws Exception
		{
		Open(FOREST, 0,1, 0,2, 1,2, 3,4);
		D.W.solverSelected("TestSolver");
		D.AwaitPause();
		AssertAllIn(Color.red);
		D.Press(" Final ");
		AwaitStatus("Completed");
		AssertAllIn(Color.green);
		}
}
