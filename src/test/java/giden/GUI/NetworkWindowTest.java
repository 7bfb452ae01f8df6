/*
 * Opens networks through a GUIController and checks the resulting GUINetworkWindow: what its
 * canvas draws, how bad files are refused, that Save and Save CSV write files the reader takes
 * back, how canvas clicks reach a solver, and how the array menus choose the drawn labels. Drawing
 * goes to Recorder, which counts ovals and lines and keeps strings instead of painting. Dialogs
 * the code raises are answered by whenShown, a thread that waits for the window, runs a job on it
 * and disposes it. Sample files are copied into a temporary folder first, and every window is
 * disposed after each test.
 */
package giden.GUI;

import static org.junit.Assert.*;

import giden.CORE.GUISolver;
import giden.CORE.GdnNetworkReaderV3;
import giden.CORE.UiEdge;
import giden.CORE.UiNode;

import java.awt.FileDialog;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import javax.swing.DebugGraphics;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NetworkWindowTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    GUIController controller;

    @Before public void setUp() {controller = new GUIController();}

    @After public void tearDown() {
	for (Window w : Window.getWindows()) w.dispose();
    }

    // counts what the canvas draws
    static class Recorder extends DebugGraphics {
	int ovals, lines;
	List<String> labels = new ArrayList<String>();
	/**
	 * The wrapped graphics is a small image, so calls Recorder does not override still have a
	 * target.
	 */
	Recorder() {super(new BufferedImage(10,10,BufferedImage.TYPE_INT_RGB).getGraphics());}
	public void fillOval(int x, int y, int w, int h) {ovals++;}
	public void drawLine(int x1, int y1, int x2, int y2) {lines++;}
	public void drawString(String s, int x, int y) {labels.add(s);}
    }

    static Recorder draw(GUINetworkWindow w) {
	Recorder r = new Recorder();
	// Draws the network straight into the recorder, outside any paint cycle.
	w.draw_canvas.drawNetwork(r);
	return r;
    }

    File sample(String name) throws Exception {
	File copy = new File(tmp.getRoot(),name);
	// Copying keeps the files in networks unchanged when a test saves over its copy.
	Files.copy(new File("networks",name).toPath(),copy.toPath());
	return copy;
    }

    // runs job on the first showing window of that class, then disposes it
    static void whenShown(Class<?> kind, Consumer<Window> job) {
	new Thread() {
	    public void run() {
		// Gives up after 200 checks 50 ms apart, about ten seconds, if no such window shows.
		for (int i = 0; i < 200; i++) {
		    for (Window w : Window.getWindows())
			if (kind.isInstance(w) && w.isShowing()) {
			    job.accept(w);
			    w.dispose();
			    return;
			}
		    try {Thread.sleep(50);} catch (InterruptedException e) {return;}
		}
	    }
	}.start();
    }

    @Test(timeout=60000) public void openingDrawsEveryNodeAndEdge() throws Exception {
	File[] files = new File("networks").listFiles(new EndsWithFilter(".gdn"));
	assertTrue(files.length > 0);
	for (File f : files) {
	    GUINetworkWindow w = controller.openNetwork(f);
	    Recorder r = draw(w);
	    assertTrue(f.getName(),w.UiNet.GetNodeCount() > 0);
	    assertEquals(f.getName(),w.UiNet.GetNodeCount(),r.ovals);
	    // an edge is drawn as two lines meeting in its middle or spline point
	    assertEquals(f.getName(),2*w.UiNet.GetEdgeCount(),r.lines);
	    controller.closeWindow(w);
	    // closeWindow must leave the Windows menu empty after each file.
	    assertEquals(0,controller.windows_menu.getItemCount());
	}
    }

    // not GDN version 3, a count that is no number, a node index above the declared maximum
    @Test(timeout=20000) public void aFileThatIsNoGdnV3NetworkOpensNothing() throws Exception {
	String[] texts = {"hello,world\n", "GDN_V3,x\nUINET,0\nNODES,2,one\n",
			  "GDN_V3,x\nUINET,0\nNODES,1,0\nINDEX,X,Y\nINT,INT,INT\n5,10,10\n"};
	for (int i = 0; i < texts.length; i++) {
	    File bad = tmp.newFile("bad" + i + ".gdn");
	    Files.write(bad.toPath(),texts[i].getBytes());
	    // Each bad file is expected to raise a message dialog, which the watcher dismisses.
	    whenShown(GUIModalMessageDialog.class,d -> {});
	    assertNull(texts[i],controller.openNetwork(bad));
	}
	assertEquals(0,controller.windows_menu.getItemCount());
    }

    @Test(timeout=20000) public void saveWritesTheFileThatWasRead() throws Exception {
	for (String name : new String[] {"sample.gdn", "tsp7.gdn"}) {
	    File f = sample(name);
	    List<String> before = Files.readAllLines(f.toPath());
	    GUINetworkWindow w = controller.openNetwork(f);
	    // Save writes back to the file just opened; no file dialog is answered.
	    w.actionPerformed(new ActionEvent(w.save_mi,ActionEvent.ACTION_PERFORMED,"Save"));
	    List<String> after = Files.readAllLines(f.toPath());
	    // all but the date line
	    assertEquals(name,before.subList(1,before.size()),after.subList(1,after.size()));
	}
    }

    @Test(timeout=20000) public void saveCsvWritesAFileTheReaderReads() throws Exception {
	File f = sample("sample.gdn");
	GUINetworkWindow w = controller.openNetwork(f);
	// The watcher fills the file dialog with the temporary folder and the name copy, without
	// extension.
	whenShown(FileDialog.class,d -> {
		((FileDialog)d).setDirectory(f.getParent() + File.separator);
		((FileDialog)d).setFile("copy");
	    });
	w.actionPerformed(new ActionEvent(w,ActionEvent.ACTION_PERFORMED,"Save CSV..."));
	// The menu item and the title both take the new name with .csv added.
	assertEquals("copy.csv",w.parent_mi.getLabel());
	assertEquals("copy.csv",w.getTitle());
	// Reading the CSV back must give as many nodes as the window holds.
	assertEquals(w.UiNet.GetNodeCount(),
		     new GdnNetworkReaderV3(f.getParent() + File.separator,"copy.csv").readFile().GetNodeCount());
    }

    @Test(timeout=20000) public void clicksReachTheSolverWithNodeEdgeOrNull() throws Exception {
	final Object[] got = new Object[1];
	File f = sample("sample.gdn");
	// The anonymous subclass only records what each click passes, instead of running a solver.
	GUINetworkWindow w = new GUISolver(controller,f,"t",null,f.getName(),f.getParent() + File.separator,
					   new java.awt.MenuItem("t"),null) {
		public void registerSolverModeMouseSelection(Object s, int button) {got[0] = s;}
	    };
	// In solver mode canvas clicks go to registerSolverModeMouseSelection.
	w.setupSolverMode("test");
	UiNode n = w.UiNet.GetNodeListIter().GetFirstNode();
	UiEdge e = w.UiNet.GetEdgeListIter().GetFirstEdge();
	Point a = GUIDrawCanvas.getPoint(w.UiNet.GetUiSource(e)), b = GUIDrawCanvas.getPoint(w.UiNet.GetUiTarget(e));
	Point m = ((GUIEdgeInfo)e.GetUiInfo()).getSplinePoint();
	// Without a spline point the edge is clicked at the midpoint of its ends, e.g. ends (10,20)
	// and (30,40) give (20,30).
	if (m == null) m = new Point((a.x + b.x)/2,(a.y + b.y)/2);
	click(w,n.GetUiInfo().x,n.GetUiInfo().y);
	assertSame(n,got[0]);
	click(w,m.x,m.y);
	assertSame(e,got[0]);
	// A point off the canvas hits nothing, so null is passed.
	click(w,-50,-50);
	assertNull(got[0]);
    }

    static void click(GUINetworkWindow w, int x, int y) {
	w.draw_canvas.dispatchEvent(new MouseEvent(w.draw_canvas,MouseEvent.MOUSE_CLICKED,0,0,x,y,1,false,
						   MouseEvent.BUTTON1));
    }

    @Test(timeout=20000) public void nodeLabelsSwitchTheDrawnLabels() throws Exception {
	GUINetworkWindow w = controller.openNetwork(sample("sample.gdn"));
	assertEquals("Node ID",w.node_arrays[0].getLabel());
	assertEquals("1",draw(w).labels.get(0));
	// unchecking the drawn array leaves the nodes without labels
	w.node_arrays[0].setState(false);
	w.itemStateChanged(new ItemEvent(w.node_arrays[0],ItemEvent.ITEM_STATE_CHANGED,w.node_arrays[0],
					 ItemEvent.DESELECTED));
	assertEquals(0,draw(w).labels.size());
	// Euclidean Length, the second edge array, labels the edges
	w.edge_arrays[1].setState(true);
	w.itemStateChanged(new ItemEvent(w.edge_arrays[1],ItemEvent.ITEM_STATE_CHANGED,w.edge_arrays[1],
					 ItemEvent.SELECTED));
	UiEdge e = w.UiNet.GetEdgeListIter().GetFirstEdge();
	assertEquals(w.UiNet.GetNet().GetEdgeArray("Euclidean Length").GetString(e.GetEdge()),
		     draw(w).labels.get(0));
	// Checking edge array 1 leaves array 0 unchecked.
	assertFalse(w.edge_arrays[0].getState());
    }
}
