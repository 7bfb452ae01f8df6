package giden.CORE;

/* Where a node is drawn. */

public class UiNodeInfo
{
	public int	x, y;

	public UiNodeInfo()
		{ }

	public UiNodeInfo(UiNodeInfo copy)
		{
		x = copy.x;
		y = copy.y;
		}
}
