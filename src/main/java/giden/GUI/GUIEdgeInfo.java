package giden.GUI;

import giden.CORE.UiEdgeInfo;

import java.awt.Color;
import java.awt.Point;

/**
 * How a GUIEdge is drawn: through its spline point when spline positioned, hidden when not
 * visible, in its own colour when color is set (else its set's colour).
 */
public class GUIEdgeInfo extends UiEdgeInfo
{
    public boolean spline_positioned;
    Point spline_point;
    public boolean visible = true;
    public Color color;

    public GUIEdgeInfo() {
    }

    public GUIEdgeInfo(UiEdgeInfo copy) {
	super(copy);
	if (copy instanceof GUIEdgeInfo) {
	    GUIEdgeInfo info = (GUIEdgeInfo)copy;
	    putSplinePoint(info.getSplinePoint());
	    visible = info.visible;
	    color = info.color;
	}
    }

    public Point getSplinePoint() {
	return spline_positioned ? spline_point : null;
    }

    /**
     * A null point clears it.
     */
    public void putSplinePoint(Point p) {
	spline_positioned = p != null;
	spline_point = spline_positioned ? new Point(p) : null;
    }
}
