package giden.CORE;

import giden.GRDS.Network;
import giden.GUI.GIDEN;

import java.awt.EventQueue;
import java.awt.Window;

/* Runs the solver of a window: PreSetup and Setup, a wait for a button, Execute, then a wait
   for Reset (Shutdown and a fresh run) or Exit.  Events from the window come in through
   EventNotify; the solver's waits (here and in UserBase) end on them. */

public abstract class SolverThread extends Thread
{
	public GUISolver	GUI;
	public ExecBase	Solver;
	public volatile boolean	SolverSetupExecute;	// animation points pause only while set
	volatile boolean	LastWasPcNext;		// the last pause was at a pseudo-code line
	volatile boolean	GoToPauseEvent;		// Pause pressed while Go runs
	volatile String	Mode;				// button that ended the last pause
	volatile boolean	Terminated;
	String		Event;				// the event not yet taken by a wait

	// thrown through the solver to end a run (Reset or termination)
	static class Unwind extends Error
		{ Unwind() { super("solver run ended"); } }

	SolverThread(GUISolver g)
		{
		super("SolverThread");
		GUI = g;
		Mode = GUI.GetFinalString();
		}

	public ExecBase GetSolver()
		{ return(Solver); }

	public boolean UserWantsExit()
		{ return(Solver != null); }

	// ends the run: a waiting solver call unwinds, then the solver shuts down once
	public void TerminateSolverThread()
		{
		Terminated = true;
		synchronized (this) { notifyAll(); }
		try { join(2000); } catch (InterruptedException e) {}
		SolverSetupExecute = false;
		if (Solver != null)
			Solver.Shutdown();
		}

	public void run()
		{
		Network net = GUI.UiNet.GetNet();
		while (!Terminated)
			{
			try
				{
				Mode = GUI.GetFinalString();
				GoToPauseEvent = false;
				SolverSetupExecute = true;
				Solver.PreSetup(net);
				boolean ok = Solver.Setup(net);
				Pause(false);
				if (ok)
					Solver.Execute();
				SolverSetupExecute = false;
				while (true)				// until Reset or Exit
					Pause(false);
				}
			catch (Unwind u)
				{
				}
			catch (Throwable t)
				{
				SolverSetupExecute = false;
				t.printStackTrace(GIDEN.out);
				GUI.setStatusMessage("Solver error: " + t);
				try { while (true) Pause(false); }
				catch (Unwind u) {}
				}
			SolverSetupExecute = false;
			// the run's row dialogs close with it (later, on the event thread: it may be
			// waiting for this thread to end)
			EventQueue.invokeLater(new Runnable() { public void run()
				{
				Window[] w = GUI.getOwnedWindows();
				for (int i = 0; i < w.length; i++)
					if (w[i] instanceof RowDialogMain)
						w[i].dispose();
				} });
			if (!Terminated)
				{
				Solver.Shutdown();		// Reset: run again
				new UserIO((SolverServices) this, GUI);	// on the display a fresh choice gives
				}
			}
		}

//**********************************************************************************
	// events

	// hands s to whoever waits
	public synchronized void EventNotify(String s)
		{
		Event = s;
		notifyAll();
		}

	synchronized void ClearEvent()
		{ Event = null; }

	// unwinds the calling solver thread when it or this services object is ended
	void CheckUnwind()
		{
		Thread t = currentThread();
		if (t instanceof SolverThread && (Terminated || ((SolverThread)t).Terminated))
			throw new Unwind();
		}

	// waits for the next event (time < 0: no limit; null when time runs out); Reset unwinds
	synchronized String WaitEvent(long time)
		{
		long end = System.currentTimeMillis() + time;
		while (Event == null)
			{
			CheckUnwind();
			long left = (time < 0) ? 100 : Math.min(100, end - System.currentTimeMillis());
			if (left <= 0)
				return(null);
			try { wait(left); } catch (InterruptedException e) {}
			}
		String s = Event;
		Event = null;
		if (s.equals(GUI.GetSolverResetString()))
			throw new Unwind();
		return(s);
		}

//**********************************************************************************
	// animation

	boolean IsMode(String s)
		{
		return(s.equals(GUI.GetStepString()) || s.equals(GUI.GetTraceString()) ||
			s.equals(GUI.GetNextString()) || s.equals(GUI.GetFinalString()) ||
			s.equals(GUI.GetContinuousAnimationGoString()));
		}

	// waits for an animation button, which sets the mode
	void Pause(boolean pcnext)
		{
		LastWasPcNext = pcnext;
		GoToPauseEvent = false;
		ClearEvent();
		GUI.setGoRunning(false);
		GUI.WaitForActionButton();
		String s;
		do
			s = WaitEvent(-1);
		while (!IsMode(s));
		Mode = s;
		}

	// a point where the mode named kind (Step, Trace or Next) pauses; Go waits the delay
	void AnimationPoint(String kind)
		{
		if (!SolverSetupExecute)
			return;
		CheckUnwind();
		if (Mode.equals(GUI.GetContinuousAnimationGoString()))
			{
			if (GoToPauseEvent)
				Pause(kind.equals(GUI.GetNextString()));
			else
				{
				GUI.WaitForActionButton();		// so Pause can be pressed
				String s = WaitEvent(GUI.animation_control.getDelay());
				if (s != null && IsMode(s))
					Mode = s;
				}
			}
		else if (Mode.equals(kind))
			Pause(kind.equals(GUI.GetNextString()));
		}
}
