package giden.CORE;

import static org.junit.Assert.*;

import giden.GRDS.Edge;
import giden.GRDS.EdgeListIter;
import giden.GRDS.ListIter;
import giden.GRDS.NamedObject;
import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.GUI.GIDEN;
import giden.GUI.GUIController;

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

	// the result a solver saved with the network
	Object Saved(String solver)
		{
		ListIter it = D.W.UiNet.GetNet().GetNamedObjectIter();
		for (NamedObject o = (NamedObject) it.GetFirstItem(); o != null; o = (NamedObject) it.GetNextItem())
			if (o.GetName().equals(solver))
				return o.GetObject();
		return null;
		}

	String LabelOf(SolverThreadTest g, Node n)
		{ return ((UserIO) g.W.UiNet.UserInfo).NodeLabels.GetString(n); }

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
	public void callKruskalMarksASpanningTree() throws Exception
		{
		// the two shortest edges leave node 2, so its tree's root is no longer node 2 itself
		Open(FOREST, 2,1, 2,0, 0,1, 3,4, 2,3);		// 2-3 is 203 long
		Run("CallKruskal");
		AwaitStatus("Forest Length from Kruskal = 333");
		assertEquals(4, EdgesIn(Color.red));
		}

	@Test(timeout = 20000)
	public void nearestNeighbourSavesItsTour() throws Exception
		{
		Open(new int[] {130,100, 100,100, 140,100, 200,100});
		Run("TspSolverNearestNeighbor");
		// from 130: 140, then 100, then 200 and back
		AwaitStatus("Tour = 220");
		assertEquals("220,N0,N2,N1,N3", Saved("TspSolverNearestNeighbor"));
		}

	@Test(timeout = 60000)
	public void christofidesEndsWithATourForEachMatching() throws Exception
		{
		// the Euler walks of matchings 1 and 3 go out and back along one edge first
		Open(new int[] {330,150, 270,50, 510,330, 100,140, 520,60});
		D.W.solverSelected("TspSolverChristo");
		String[] lengths = {"1239", "1259", "1259"};
		for (int k = 0; k < 3; k++)
			{
			SolverThreadTest.Await("the prompt", () -> D.W.WaitingForTextField);
			D.Type("x");
			SolverThreadTest.Await("the prompt again", () -> D.W.WaitingForTextField);
			D.Type("" + (k + 1));
			D.AwaitPause();
			D.Press(" Final ");
			SolverThreadTest.Await("the tour", () -> D.Status().startsWith("TSP Tour found!"));
			assertEquals("TSP Tour found! Tour length = " + lengths[k] + ".0", D.Status());
			// nodes numbered in tour order, the start last again as 5
			String[] labels = new String[5];
			for (int i = 0; i < 5; i++)
				labels[i] = LabelOf(D, Nd(i));
			Arrays.sort(labels);
			assertArrayEquals(new String[] {"1", "2", "3", "4", "5"}, labels);
			assertEquals(5, EdgesIn(Color.red));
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
	public void tspControllerRowsCompareTheTours() throws Exception
		{
		// nearest from 1 goes 1 2 6 3 5 4 (1389); swapping pairs of it while that shortens the
		// tour ends at the best tour, 1153, which one pass, no undo or a short inner loop miss
		Open(new int[] {260,50, 310,140, 120,50, 440,330, 70,70, 400,0});
		Run("TspController");
		RowDialogMain[] d = new RowDialogMain[1];
		SolverThreadTest.Await("the dialog", () -> {
			for (Window w : D.W.getOwnedWindows())
				if (w instanceof RowDialogMain && Asking((RowDialogMain) w)) d[0] = (RowDialogMain) w;
			return d[0] != null; });
		// Two Swap with no source tour, then Exhaustive's Results before its run: nothing is
		// reported, and Nearest's tour stays the Two Swap source
		int[][] presses = {{2, 2}, {1, 2}, {0, 3}, {2, 2}, {0, 2}, {2, 2}};	// row, button: 2 Run, 3 Results
		String[] got = new String[presses.length];
		for (int i = 0; i < presses.length; i++)
			{
			Click(d[0], (Button) d[0].Rows.getComponent(4 * presses[i][0] + presses[i][1]));
			got[i] = ((java.awt.TextField) d[0].Rows.getComponent(4 * presses[i][0] + 1)).getText();
			}
		assertArrayEquals(new String[] {"n/a", "1389", "n/a", "1153", "1153", "1153"}, got);
		// the tour kept, not the last one tried (1 6 5 4 3 2)
		assertEquals("1153,N0,N2,N4,N1,N3,N5", Saved("TspSolverExhaustive"));
		Click(d[0], (Button) d[0].Rows.getComponent(4 * 2 + 3));	// Two Swap's Results
		assertEquals(6, D.W.UiNet.GetEdgeCount());
		d[0].actionPerformed(new ActionEvent(d[0], ActionEvent.ACTION_PERFORMED, "OK"));
		AwaitStatus("Completed");
		}

	@Test(timeout = 20000)
	public void featureExampleLabelsTheClickedNodeUntilReset() throws Exception
		{
		Open(FOREST, 0,1);
		Run("FeatureExample");
		Pick(D, "hello", Nd(1));
		AwaitStatus("Completed");
		assertEquals("hello", LabelOf(D, Nd(1)));
		assertEquals(Color.red, D.SetOf(Nd(1)));
		assertEquals(0, EdgesIn(Color.red));
		// Reset runs again on the display a fresh choice from the menu gives
		D.AwaitPause();
		D.Press(" Reset ");
		AwaitStatus("Setup (FeatureExample)");
		D.AwaitPause();
		assertEquals("", LabelOf(D, Nd(1)));
		assertEquals(Color.gray, D.SetOf(Nd(1)));
		}

	@Test(timeout = 20000)
	public void callAnimatedSolverRunsASecondWindowThenHighlightsAll() throws Exception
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
		assertEquals("two", LabelOf(G, Nd(0)));
		AssertAllIn(Color.green);
		}

	@Test(timeout = 20000)
	public void testSolverPausesAtNextThenTraceThenRunsToTheEnd() throws Exception
		{
		Open(FOREST, 0,1, 0,2, 1,2, 3,4);
		D.W.solverSelected("TestSolver");
		D.AwaitPause();
		AssertAllIn(Color.red);
		D.Press(" Next ");
		D.AwaitPause();					// at the pseudo-code line "execute"
		assertEquals("Executing", D.Status());
		AssertAllIn(Color.red);
		D.Press(" Trace ");
		D.AwaitPause();					// at the trace point, all highlighted
		assertEquals("Executing", D.Status());
		AssertAllIn(Color.green);
		D.Press(" Final ");
		AwaitStatus("Completed");
		}
}
