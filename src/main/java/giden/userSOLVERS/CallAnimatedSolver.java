package giden.userSOLVERS;

import giden.CORE.AnimationSet;
import giden.CORE.ExecBase;
import giden.CORE.GUINetwork;
import giden.CORE.GUISolver;
import giden.CORE.SolverServices;
import giden.CORE.UserIO;
import giden.GRDS.Edge;
import giden.GRDS.EdgeListIter;
import giden.GRDS.Network;
import giden.GRDS.Node;
import giden.GRDS.NodeListIter;

import java.awt.Color;

//***********************************************************
/**
* example exec program that runs FeatureExample
* in its own solver window before animating itself
*/
public class CallAnimatedSolver extends ExecBase
{
giden.CORE.UserBase uib;
giden.CORE.SolverServices services;
  Network net;
AnimationSet StartSet;
AnimationSet EndSet;
//-----------------------------------------------------------
public CallAnimatedSolver (giden.CORE.UserBase inui)
{
super (inui);                             // Required Statement
uib = inui;
services = uib.Services;

StartSet = uib.CreateAnimationSet
                          ("", Color.red);
 EndSet = uib.CreateAnimationSet
                          ("End", Color.green);

uib.CreateAnimationButtons();
}

//-----------------------------------------------------------
public boolean Setup (Network inNetwork)
{
net = inNetwork;
uib.StatusLine ("Setup (User)");
uib.MoveAll (StartSet);
uib.ShowPseudoCodeText ("start");

return true;
}

//-----------------------------------------------------------
/**
* This example animates the application to illustrate 
* how other solvers can be used as a component of gideN.
*/
public boolean Execute()
{
// Opens a separate solver window on a GUINetwork that wraps the same net.
giden.CORE.GUISolver gs = (GUISolver)services.GUI.parent.createSolverWindowDsd("Test", new GUINetwork(net));
gs.setupNetworkMode();
giden.CORE.SolverServices ss = (SolverServices) gs.SolverControl;
giden.CORE.UserIO uio = new UserIO(ss, ss.GUI);
giden.userSOLVERS.FeatureExample fx 
     = new FeatureExample (uio);
	 ss.Solver = fx;     // UserBase to ExecBase Reference
gs.setupSolverMode( "test");
// Clears the window's user bases so that uio, added below, is the one attached.
ss.RemoveUserBases();
// get this solver mode in the same mode as the setup mode
 services.SolverSetupExecute = true;
 fx.PreSetup(net);
 ss.AddUserBase(uio); 
// The window's network UI info must point at uio before fx.Setup runs.
ss.GUI.UiNet.UserInfo = uio;
// FeatureExample runs its full Setup, Execute and Shutdown before this solver animates anything.
fx.Setup (net);
fx.Execute();
fx.Shutdown();

uib.StatusLine ("Executing");
uib.ShowPseudoCodeText ("execute");

ExecuteTestSolver();

uib.StatusLine ("Completed");
uib.ShowPseudoCodeText ("end");

return true;
}
  
//-----------------------------------------------------------
void ExecuteTestSolver()
{
// Highlight Everything
NodeListIter nodeIter = net.GetNodeListIter();
Node n = nodeIter.GetFirstNode();           // Loop
  while (n != null)                           // through nodes
   {
   uib.SingleStep (n, EndSet);
   n = nodeIter.GetNextNode();
   }
EdgeListIter edgeIter = net.GetEdgeListIter();
Edge e = edgeIter.GetFirstEdge();
  while (e != null)
  {
  uib.SingleStep (e, EndSet);
  e = edgeIter.GetNextEdge();
  }

uib.Trace (EndSet);
uib.Update();
}

} // class CallAnimatedSolver
