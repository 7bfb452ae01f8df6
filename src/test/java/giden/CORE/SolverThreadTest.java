package giden.CORE;

import static org.junit.Assert.*;

import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.GRDS.NodeListIter;
import giden.GUI.GUISlider;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

/* Drives a GUISolver window as a user does: solver menu, animation buttons, status line text
   field and canvas clicks. */
public class SolverThreadTest
{
	GUISolver W;

	void Open(String file)
		{ W = new GUISolver(null, new File("networks/" + file), file, null, file, "networks/", new MenuItem(file), null); }

	// a window with no file, showing one node
	void OpenOneNode()
		{
		W = new GUISolver(null, null, "one", null, "one", "networks/", new MenuItem("one"), null);
		UiNodeInfo info = new UiNodeInfo();
		info.x = info.y = 50;
		W.UiNet.CreateNode(W.UiNet.GetNet().CreateNode(), info);
		}

	@After
	public void Close()
		{
		if (W != null)
			{
			W.UserWantsExit();
			W.dispose();
			}
		}

	static void Await(String what, BooleanSupplier b) throws InterruptedException
		{
		long end = System.currentTimeMillis() + 8000;
		while (!b.getAsBoolean())
			{
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(20);
			}
		}

	static <T> T Find(Container c, Class<T> k)
		{
		for (Component x : c.getComponents())
			{
			if (k.isInstance(x))
				return k.cast(x);
			if (x instanceof Container)
				{
				T t = Find((Container) x, k);
				if (t != null)
					return t;
				}
			}
		return null;
		}

	String Status()
		{ return Find(W, Label.class).getText(); }

	void Press(String label)
		{ W.actionPerformed(new ActionEvent(new Button(label), ActionEvent.ACTION_PERFORMED, label)); }

	void Type(String text)
		{ W.actionPerformed(new ActionEvent(Find(W, TextField.class), ActionEvent.ACTION_PERFORMED, text)); }

	// a pause: the solver waits for an animation button
	void AwaitPause() throws InterruptedException
		{ Await("a pause", () -> W.WaitingForActionButton); }

	Color SetOf(Node n)
		{ return ((AnimationSet) ((UserIO) W.UiNet.UserInfo).NodeSetIndex.Get(n)).GetColor(); }

	// shortest closed tour over the nodes by truncated Euclidean distances, by brute force
	int BruteForce()
		{
		NodeListIter it = W.UiNet.GetNet().GetNodeListIter();
		int n = W.UiNet.GetNet().GetNodeCount();
		int[] x = new int[n], y = new int[n], p = new int[n];
		int i = 0;
		for (Node nd = it.GetFirstNode(); nd != null; nd = it.GetNextNode(), i++)
			{
			x[i] = W.UiNet.Node2UiNode(nd).GetUiInfo().x;
			y[i] = W.UiNet.Node2UiNode(nd).GetUiInfo().y;
			p[i] = i;
			}
		return Best(x, y, p, 1);
		}

	static int Best(int[] x, int[] y, int[] p, int k)
		{
		int n = p.length;
		if (k == n)
			{
			int d = 0;
			for (int i = 0; i < n; i++)
				{
				int a = p[i], b = p[(i + 1) % n];
				d += (int) Math.sqrt((x[b] - x[a]) * (x[b] - x[a]) + (y[b] - y[a]) * (y[b] - y[a]));
				}
			return d;
			}
		int best = Integer.MAX_VALUE;
		for (int i = k; i < n; i++)
			{
			int t = p[k]; p[k] = p[i]; p[i] = t;
			best = Math.min(best, Best(x, y, p, k + 1));
			t = p[k]; p[k] = p[i]; p[i] = t;
			}
		return best;
		}

	@Test(timeout = 30000)
	public void FinalRunsToOptimalTourAndExitRestoresNetwork() throws Exception
		{
		Open("tsp7.gdn");
		assertEquals(7, W.UiNet.GetNodeCount());
		assertEquals(0, W.UiNet.GetEdgeCount());
		int best = BruteForce();
		W.solverSelected("TspSolverExhaustive");
		AwaitPause();
		assertEquals("TspSolverExhaustive Setup", Status());
		Press(" Final ");
		Await("the tour", () -> Status().startsWith("Tour = "));
		assertEquals("Tour = " + best, Status());
		Press(" Exit ");
		assertNull(W.GetSolver());
		assertNull(W.UiNet.UserInfo);
		assertEquals(0, W.UiNet.GetEdgeCount());
		}

	@Test(timeout = 30000)
	public void StepPausesAtEachSingleStepAndResetRunsSetupAgain() throws Exception
		{
		Open("tsp7.gdn");
		Node first = W.UiNet.GetNet().GetNodeListIter().GetFirstNode();
		W.solverSelected("TspSolverExhaustive");
		AwaitPause();
		Press(" Step ");
		AwaitPause();
		// paused right after the start node joined the trial set
		assertEquals("Executing", Status());
		assertEquals(Color.orange, SetOf(first));
		Thread.sleep(200);
		assertEquals("Executing", Status());
		Press(" Reset ");
		Await("Setup again", () -> "TspSolverExhaustive Setup".equals(Status()));
		AwaitPause();
		assertEquals(Color.lightGray, SetOf(first));
		assertEquals(21, W.UiNet.GetEdgeCount());
		}

	@Test(timeout = 30000)
	public void GoRunsOnUntilPause() throws Exception
		{
		Open("tsp7.gdn");
		Find(W, GUISlider.class).setValue(0);		// Go with no delay
		W.solverSelected("TspSolverExhaustive");
		AwaitPause();
		Press("  Go  ");
		Await("the first tours", () -> Status().startsWith("Current="));
		Press(" Pause ");
		Await("the pause", () -> !W.SolverControl.GoToPauseEvent);
		String s = Status();
		Thread.sleep(300);
		assertEquals(s, Status());
		assertFalse(s.startsWith("Tour"));
		Press("  Go  ");
		Await("the tour", () -> Status().startsWith("Tour = "));
		}

	@Test(timeout = 20000)
	public void SolverErrorIsShownAndResetRunsAgain() throws Exception
		{
		OpenOneNode();
		int[] setups = new int[1];
		SolverServices ss = (SolverServices) W.SolverControl;
		ss.Solver = new ExecBase(new UserIO(ss, W))
			{
			public boolean Setup(Network n) { setups[0]++; return true; }
			public boolean Execute() { throw new IllegalStateException("boom"); }
			};
		ss.start();
		AwaitPause();
		Press(" Final ");
		Await("the error", () -> Status().contains("IllegalStateException: boom"));
		AwaitPause();
		Press(" Reset ");
		Await("Setup again", () -> setups[0] == 2);
		}

	@Test(timeout = 20000)
	public void NodeWaitIgnoresWrongKindAndEndsOnEmptyClick() throws Exception
		{
		OpenOneNode();
		W.solverSelected("TspSolverExhaustive");
		Await("the node wait", () -> W.WaitingForNodeClick);
		assertTrue(Status().startsWith("Setup: Solvers needs two or more nodes"));
		W.registerSolverModeMouseSelection(new UiEdge(new UiEdgeInfo()), 1);
		Thread.sleep(200);
		assertTrue(W.WaitingForNodeClick);
		assertFalse(W.WaitingForActionButton);
		W.registerSolverModeMouseSelection(null, 1);
		AwaitPause();
		}

	@Test(timeout = 20000)
	public void TypedTextReachesTheWaitOnce() throws Exception
		{
		OpenOneNode();
		// a solver loaded without its thread, as CallAnimatedSolver loads one
		SolverServices ss = (SolverServices) W.SolverControl;
		UserBase ub = new UserIO(ss, W);
		ss.Solver = new ExecBase(ub)
			{
			public boolean Setup(Network n) { return true; }
			public boolean Execute() { return true; }
			};
		String[] got = new String[1];
		Thread t = new Thread(() -> got[0] = ub.UserTextInput("Name?", "x"));
		t.start();
		Await("the text wait", () -> W.WaitingForTextField);
		assertEquals("Name?", Status());
		Type("first");
		Type("second");
		t.join(5000);
		assertEquals("first", got[0]);
		assertNull(ss.Event);
		}
}
