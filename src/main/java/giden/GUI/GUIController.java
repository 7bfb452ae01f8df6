package giden.GUI;

import giden.CORE.GUINetwork;
import giden.CORE.GUISolver;
import giden.CORE.GdnNetworkReaderV3;
import giden.CORE.UiNetwork;
import giden.GRDS.Edge;
import giden.GRDS.EdgeListIter;
import giden.GRDS.Node;
import giden.GRDS.NodeListIter;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

/**
 * The main window: opens network files, lists the open network windows and shows the help.
 */
public class GUIController extends Frame implements ActionListener
{
    Menu windows_menu = new Menu("Windows");
    // the open network windows
    Vector windows = new Vector();

    GUIController() {
	super("GIDEN");
	MenuBar mb = new MenuBar();
	Menu file = new Menu("File");
	addItem(file,"Open...");
	addItem(file,"Exit");
	mb.add(file);
	mb.add(windows_menu);
	Menu help = new Menu("Help");
	addItem(help,"Help...");
	addItem(help,"System Information...");
	mb.setHelpMenu(help);
	setMenuBar(mb);
	add(new Label("  Open a network from the File menu.  "));
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {System.exit(0);}
	    });
	pack();
	setVisible(true);
    }

    void addItem(Menu m, String label) {
	MenuItem mi = new MenuItem(label);
	mi.addActionListener(this);
	m.add(mi);
    }

    public void actionPerformed(ActionEvent evt) {
	String command = evt.getActionCommand();
	// a Windows item brings its window to the front
	for (int i = 0; i < windows.size(); i++) {
	    GUINetworkWindow w = (GUINetworkWindow)windows.elementAt(i);
	    if (w.parent_mi == evt.getSource()) {
		w.toFront();
		return;
	    }
	}
	if (command.equals("Open...")) {
	    FileDialog f = new FileDialog(this,"Open GIDEN Network...",FileDialog.LOAD);
	    f.setFilenameFilter(new EndsWithFilter(".gdn"));
	    f.setDirectory("./networks");
	    f.setVisible(true);
	    if (f.getFile() != null) openNetwork(new File(f.getDirectory(),f.getFile()));
	} else if (command.equals("Exit")) {
	    System.exit(0);
	} else if (command.equals("Help...")) {
	    showPage("GIDEN Help","help/test.html");
	} else if (command.equals("System Information...")) {
	    new GUISystemInfoDialog(this);
	}
    }

    // shows a help page in a frame of its own
    static void showPage(String title, String file) {
	final Frame f = new Frame(title);
	ScrollPane sp = new ScrollPane();
	sp.add(new GUIViewerGHTML(file));
	f.add(sp);
	f.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {f.dispose();}
	    });
	f.setSize(520,600);
	f.setVisible(true);
    }

    /**
     * Opens the file in a network window; a file that is not GDN version 3, or that fails to
     * read, opens nothing.
     */
    GUINetworkWindow openNetwork(File file) {
	String name = file.getName();
	String dir = file.getAbsoluteFile().getParent() + File.separator;
	GUINetwork net = null;
	String problem = "Not a GDN version 3 network file:";
	try {
	    net = new GdnNetworkReaderV3(dir,name).readFile();
	} catch (Exception e) {
	    problem = e.toString();
	}
	if (net == null) {
	    new GUIModalMessageDialog(this,GUIModalMessageDialog.NOTICE,
				      problem + "\n\"" + dir + name + "\"");
	    return null;
	}
	MenuItem mi = new MenuItem(name);
	return addWindow(new GUISolver(this,file,name,null,name,dir,mi,null));
    }

    /**
     * Opens a window with no file on the network; one not drawn yet is drawn where the first
     * view of its network draws it.
     */
    public GUINetworkWindow createSolverWindowDsd(String title, GUINetwork net) {
	MenuItem mi = new MenuItem(title);
	GUISolver w = new GUISolver(this,null,title,null,title,"./networks/",mi,net);
	UiNetwork first = net.GetNet().GetUiNetwork();
	if (first != net) {
	    NodeListIter nit = net.GetNet().GetNodeListIter();
	    for (Node n = nit.GetFirstNode(); n != null; n = nit.GetNextNode())
		w.draw_canvas.createNode(n,first.Node2UiNode(n).GetUiInfo());
	    EdgeListIter eit = net.GetNet().GetEdgeListIter();
	    for (Edge e = eit.GetFirstEdge(); e != null; e = eit.GetNextEdge())
		w.draw_canvas.createEdge(e,first.Edge2UiEdge(e).GetUiInfo());
	}
	return addWindow(w);
    }

    GUINetworkWindow addWindow(GUINetworkWindow w) {
	w.parent_mi.addActionListener(this);
	windows_menu.add(w.parent_mi);
	windows.addElement(w);
	// cascaded, so a new window does not hide the others
	w.setLocation(30*windows.size(),30*windows.size());
	w.setVisible(true);
	return w;
    }

    public void registerFileameChange(GUINetworkWindow w, MenuItem mi, String old_filename,
				      String new_filename) {
	mi.setLabel(new_filename);
	w.setTitle(new_filename);
    }

    // ends the window's solver, then the window and its Windows item
    void closeWindow(GUINetworkWindow w) {
	((GUISolver)w).UserWantsExit();
	w.dispose();
	windows_menu.remove(w.parent_mi);
	windows.removeElement(w);
    }
}
