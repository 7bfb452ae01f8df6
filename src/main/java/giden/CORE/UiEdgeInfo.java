package giden.CORE;

/* How an edge is drawn. */

public class UiEdgeInfo
{
	public int	label_position = 1;		// 0 near source, 1 middle, 2 near target

	public UiEdgeInfo()
		{ }

	public UiEdgeInfo(UiEdgeInfo copy)
		{ label_position = copy.label_position; }
}
