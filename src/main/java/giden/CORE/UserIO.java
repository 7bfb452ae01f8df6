package giden.CORE;

import giden.GRDS.EdgeArray;
import giden.GRDS.NodeArray;

/* The UserBase a window's solver is made with.  It attaches itself to the window, where it
   keeps the animation set (null: none, drawn black) and the solver's label (null: none, the
   checked array's value is drawn) of each node and edge. */

public class UserIO extends UserBase
{
	public NodeArray	NodeSetIndex = new NodeArray(100, "NodeSetIndex");
	public EdgeArray	EdgeSetIndex = new EdgeArray(100, "EdgeSetIndex");
	public NodeArray	NodeLabels = new NodeArray(100, "NodeLabels");
	public EdgeArray	EdgeLabels = new EdgeArray(100, "EdgeLabels");
	AnimationSet		MoveAllSet;		// the set last given to MoveAll

	public UserIO(SolverServices ss, GUISolver gs)
		{
		super(ss);
		ss.AddUserBase(this);
		gs.UiNet.UserInfo = this;
		}
}
