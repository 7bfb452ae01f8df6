package giden.GUI;

import giden.CORE.UiEdge;

import java.awt.Point;
import java.awt.geom.Line2D;

/**
 * A drawn edge: a line between its end nodes, or two through its spline point.
 */
public class GUIEdge extends UiEdge
{
    // how far from the line a click still hits
    static final double NEAR = 3.0;

    public GUIEdge(GUIEdgeInfo info) {
	super(info);
    }

    GUIEdgeInfo getInfo() {
	return (GUIEdgeInfo)GetUiInfo();
    }

    // a hidden edge is never hit
    boolean contains(int x, int y, Point a, Point b) {
	if (!getInfo().visible) return false;
	Point s = getInfo().spline_positioned ? getInfo().getSplinePoint() : null;
	if (s == null) return Line2D.ptSegDist(a.x,a.y,b.x,b.y,x,y) <= NEAR;
	return Line2D.ptSegDist(a.x,a.y,s.x,s.y,x,y) <= NEAR
	    || Line2D.ptSegDist(s.x,s.y,b.x,b.y,x,y) <= NEAR;
    }
}
