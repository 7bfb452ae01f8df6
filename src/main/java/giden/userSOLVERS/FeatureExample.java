/*
 * Example solver that shows how user input works: Setup puts everything into a gray start set, and
 * Execute asks for a label, then a node click and an edge click, marking each item picked in the
 * red set and labelling it with the typed text.
 */
package giden.userSOLVERS;

import giden.CORE.AnimationSet;
import giden.CORE.ExecBase;
import giden.GRDS.Edge;
import giden.GRDS.Network;
import giden.GRDS.Node;

import java.awt.Color;

//***********************************************************
/**
* example exec program that asks for text, a node and an edge,
* then marks and labels what was picked
*/
public class FeatureExample extends ExecBase
{
giden.CORE.UserBase uib;
/**
 * An unnamed set that only holds the starting view.
 */
AnimationSet StartSet;
AnimationSet PickedSet;
//-----------------------------------------------------------
public FeatureExample (giden.CORE.UserBase inui)
{
super (inui);                             // Required Statement
uib = inui;

StartSet = uib.CreateAnimationSet
                          ("", Color.gray);
PickedSet = uib.CreateAnimationSet
                          ("Picked", Color.red);

// Made in the constructor, so the buttons exist before Setup runs.
uib.CreateAnimationButtons();
}

//-----------------------------------------------------------
public boolean Setup (Network inNetwork)
{
uib.StatusLine ("Setup (FeatureExample)");
uib.MoveAll (StartSet);
uib.ShowPseudoCodeText ("start");

return true;
}

//-----------------------------------------------------------
public boolean Execute()
{
uib.ShowPseudoCodeText ("execute");
// "picked" is the default answer offered in the status line field.
String label = uib.UserTextInput ("Label for the picked node and edge:", "picked");

// A click beside the network (null) picks nothing.
Node n = uib.UserMouseNodeInput ("Click a node");
  // When nothing is picked, nothing is marked or labelled, but the edge is still asked for.
  if (n != null)
   {
   uib.SingleStep (n, PickedSet);
   uib.PutLabel (n, label);
   }
Edge e = uib.UserMouseEdgeInput ("Click an edge");
  if (e != null)
   {
   uib.SingleStep (e, PickedSet);
   uib.PutLabel (e, label);
   }

// Runs after both picks, so the red set shows whatever was picked.
uib.Trace (PickedSet);
uib.StatusLine ("Completed");
uib.ShowPseudoCodeText ("end");

return true;
}

} // class FeatureExample
