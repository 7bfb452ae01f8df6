/*
 * Paints the window's UiNet into a back buffer: each visible edge is drawn as two segments through
 * a bend point, then each node as a filled circle on top. Colours come from an edge's own colour
 * or from the animation set kept in the network's UserIO. Labels come from UserIO or from the
 * chosen named arrays. In solver mode a mouse click hit-tests nodes first, then edges, and hands
 * the result and the button number to the window.
 */
package giden.GUI;

import giden.CORE.AnimationSet;
import giden.CORE.GUIEdgeListIter;
import giden.CORE.GUINetwork;
import giden.CORE.GUINodeListIter;
import giden.CORE.UiEdge;
import giden.CORE.UiEdgeInfo;
import giden.CORE.UiNode;
import giden.CORE.UiNodeInfo;
import giden.CORE.UserIO;
import giden.GRDS.Edge;
import giden.GRDS.EdgeArray;
import giden.GRDS.Node;
import giden.GRDS.NodeArray;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Draws the network of its window: edges first, then the nodes over them. In solver mode a
 * click reports the node or edge under it (or null) to the window.
 */
public class GUIDrawCanvas extends Canvas
{
    GUINetworkWindow window;
    // the arrays whose values label the nodes and edges (null: no labels)
    String node_label_array, edge_label_array;
    /**
     * The buffer is reused until the canvas size changes.
     */
    Image bbuf;

    GUIDrawCanvas(GUINetworkWindow window) {
	this.window = window;
	setBackground(Color.white);
	addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
		    // Outside solver mode clicks are ignored.
		    if (GUIDrawCanvas.this.window.solver_mode)
			GUIDrawCanvas.this.window.registerSolverModeMouseSelection(
			    getSelection(e.getX(),e.getY()),e.getButton());
		}
	    });
    }

    public Dimension getPreferredSize() {
	return new Dimension(600,400);
    }

    public GUINode createNode(Node n, UiNodeInfo ni) {
	GUINode gn = new GUINode(new UiNodeInfo(ni));
	window.UiNet.CreateNodeX(n,gn);
	return gn;
    }

    public GUIEdge createEdge(Edge e, UiEdgeInfo ei) {
	GUIEdge ge = new GUIEdge(new GUIEdgeInfo(ei));
	window.UiNet.CreateEdgeX(e,ge);
	return ge;
    }

    public UiNodeInfo getDefaultUiNodeInfo() {
	return new UiNodeInfo();
    }

    public UiEdgeInfo getDefaultUiEdgeInfo() {
	return new GUIEdgeInfo();
    }

    // the node under x/y, else the edge under it, else null
    Object getSelection(int x, int y) {
	GUINetwork net = window.UiNet;
	GUINodeListIter nit = net.GetNodeListIter();
	// Nodes are tested before edges, so a click on a node that lies over an edge picks the node;
	// the first node hit in list order wins.
	for (UiNode n = nit.GetFirstNode(); n != null; n = nit.GetNextNode())
	    if (((GUINode)n).contains(x,y)) return n;
	GUIEdgeListIter eit = net.GetEdgeListIter();
	for (UiEdge e = eit.GetFirstEdge(); e != null; e = eit.GetNextEdge())
	    if (((GUIEdge)e).contains(x,y,getPoint(net.GetUiSource(e)),getPoint(net.GetUiTarget(e))))
		return e;
	return null;
    }

    static Point getPoint(UiNode n) {
	return new Point(n.GetUiInfo().x,n.GetUiInfo().y);
    }

    public void update(Graphics g) {
	// The whole buffer is repainted anyway, so skipping the usual clear avoids flicker.
	paint(g);
    }

    // drawn into a back buffer so the animation does not flicker
    public void paint(Graphics g) {
	Dimension d = getSize();
	// Each dimension is kept at least 1 for createImage.
	if (bbuf == null || bbuf.getWidth(this) != d.width || bbuf.getHeight(this) != d.height)
	    bbuf = createImage(Math.max(d.width,1),Math.max(d.height,1));
	Graphics g2 = bbuf.getGraphics();
	g2.setColor(getBackground());
	g2.fillRect(0,0,d.width,d.height);
	drawNetwork(g2);
	g2.dispose();
	g.drawImage(bbuf,0,0,this);
    }

    void drawNetwork(Graphics g) {
	GUINetwork net = window.UiNet;
	// Without a UserIO there are no animation colours and no solver labels.
	UserIO user = (net.UserInfo instanceof UserIO) ? (UserIO)net.UserInfo : null;
	EdgeArray edge_labels = (edge_label_array == null) ? null
	    : net.GetNet().GetEdgeArray(edge_label_array);
	NodeArray node_labels = (node_label_array == null) ? null
	    : net.GetNet().GetNodeArray(node_label_array);
	// The radius is half the node image width; for example, width 20 gives r 10.
	int r = GUINode.getImage().getWidth()/2;

	GUIEdgeListIter eit = net.GetEdgeListIter();
	for (UiEdge ue = eit.GetFirstEdge(); ue != null; ue = eit.GetNextEdge()) {
	    GUIEdgeInfo info = (GUIEdgeInfo)ue.GetUiInfo();
	    // An invisible edge is skipped, label included.
	    if (!info.visible) continue;
	    Edge e = ue.GetEdge();
	    Color c = info.color;
	    // The colour is chosen in this order: the edge's own colour, then its set's colour, then
	    // black.
	    if (c == null && user != null) c = getColor(user.EdgeSetIndex.Get(e));
	    g.setColor((c == null) ? Color.black : c);
	    Point a = getPoint(net.GetUiSource(ue)), b = getPoint(net.GetUiTarget(ue));
	    Point m = info.spline_positioned ? info.getSplinePoint() : null;
	    // With no spline point, a(0,0) and b(100,50) bend at m(50,25), so the edge draws straight.
	    if (m == null) m = new Point((a.x + b.x)/2,(a.y + b.y)/2);
	    g.drawLine(a.x,a.y,m.x,m.y);
	    g.drawLine(m.x,m.y,b.x,b.y);
	    // The arrow sits only on the half that ends at the target.
	    if (net.GetDirected()) drawArrow(g,m,b,r);
	    Object label = (user == null) ? null : user.EdgeLabels.Get(e);
	    // A solver label wins over the array; an unset array value gives "", so an empty label is
	    // drawn.
	    if (label == null && edge_labels != null) label = edge_labels.GetString(e);
	    if (label != null) {
		// 0 halfway to the source, 1 the middle, 2 halfway to the target
		Point p = (info.label_position == 0) ? new Point((a.x + m.x)/2,(a.y + m.y)/2)
		    : (info.label_position == 2) ? new Point((b.x + m.x)/2,(b.y + m.y)/2) : m;
		g.drawString(label.toString(),p.x + 3,p.y - 3);
	    }
	}

	GUINodeListIter nit = net.GetNodeListIter();
	for (UiNode un = nit.GetFirstNode(); un != null; un = nit.GetNextNode()) {
	    Node n = un.GetNode();
	    Color c = (user == null) ? null : getColor(user.NodeSetIndex.Get(n));
	    g.setColor((c == null) ? Color.black : c);
	    Point p = getPoint(un);
	    // The circle is centred on the node's x/y.
	    g.fillOval(p.x - r,p.y - r,2*r,2*r);
	    Object label = (user == null) ? null : user.NodeLabels.Get(n);
	    if (label == null && node_labels != null) label = node_labels.GetString(n);
	    if (label != null) {
		g.setColor(Color.black);
		g.drawString(label.toString(),p.x + r + 2,p.y - r);
	    }
	}
    }

    static Color getColor(Object set) {
	return (set == null) ? null : ((AnimationSet)set).GetColor();
    }

    // arrow head touching the node circle at b, pointing along from -> b
    static void drawArrow(Graphics g, Point from, Point b, int r) {
	// The unit direction is found here, the tip is pulled back by r to touch the circle, and the
	// base corners lie 9 back and 4 to each side. For example, from (0,0) to (100,0) with r 10,
	// the tip is (90,0) and the corners are (81,4) and (81,-4).
	double dx = b.x - from.x, dy = b.y - from.y;
	double len = Math.sqrt(dx*dx + dy*dy);
	// Coincident points have no direction, so no arrow is drawn.
	if (len == 0) return;
	dx /= len; dy /= len;
	double tx = b.x - dx*r, ty = b.y - dy*r;
	int[] xs = {(int)tx, (int)(tx - dx*9 - dy*4), (int)(tx - dx*9 + dy*4)};
	int[] ys = {(int)ty, (int)(ty - dy*9 + dx*4), (int)(ty - dy*9 - dx*4)};
	g.fillPolygon(xs,ys,3);
    }
}
