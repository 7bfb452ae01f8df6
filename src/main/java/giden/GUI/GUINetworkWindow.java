/*
 * Shows one network in a frame and switches it between network mode, where the solver menus are
 * open, and solver mode, where they are locked and the animation control and pseudo-code window
 * serve the solver. The constructor takes the given network or reads the gdn file, builds the
 * menus, the drawing canvas and the status line, and ends in network mode. Subclasses supply both
 * solver menus, start a solver from its menu name and receive canvas clicks. Changes to the status
 * line, the text field and the Go label are queued on the AWT event thread, so they land in the
 * order asked.
 */
package giden.GUI;

import giden.CORE.GUINetwork;
import giden.CORE.GdnNetworkReaderV3;
import giden.CORE.GdnNetworkWriterV3;
import giden.CORE.SolverMenuBase;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuComponent;
import java.awt.MenuContainer;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

/**
 * A window showing one network. In network mode the solver menus are open; in solver mode the
 * animation control, the pseudo-code window and mouse selection serve the running solver.
 */
public abstract class GUINetworkWindow extends Frame implements ActionListener, ItemListener
{
    /**
     * The network drawn and edited; never null once the constructor ends, since an empty network
     * replaces a missing or unreadable one.
     */
    public GUINetwork UiNet;
    public GUIDrawCanvas draw_canvas;
    public GUIController parent;
    public GUIAnimationControl animation_control;
    protected GUIPseudoCodeWindow PCwindow;

    // the file shown, its directory (with the trailing separator) and when it was written
    protected String filename;
    protected String dirname;
    protected File netfile;
    /**
     * Refreshed after the file is read and after each Save; stays 0 when the caller supplied the
     * network or there is no file.
     */
    protected long modtime;
    // this window's item in the main window's Windows menu
    protected MenuItem parent_mi;
    protected MenuItem save_mi;

    // one item per network array; the checked one labels the drawing
    protected int node_array_count;
    protected CheckboxMenuItem[] node_arrays;
    protected int edge_array_count;
    protected CheckboxMenuItem[] edge_arrays;
    Menu node_menu, edge_menu;

    Menu solver_menu, contrib_menu;
    MenuItem info_mi;
    /**
     * Page shown by Solver Info until setupSolverInfo replaces it; both are paths under help/.
     */
    String solver_info = "help/test.html";

    Label status_label = new Label();
    TextField status_text = new TextField(20);

    /**
     * True from setupSolverMode until setupNetworkMode.
     */
    boolean solver_mode;
    // label of the last animation button pressed
    String animation_mode = "";

    /**
     * The parameter named parent is the network to show (or null to read the file); the controller
     * is what goes into the parent field.
     */
    protected GUINetworkWindow(GUIController controller, File gdn_file_to_parse, String title,
			       String solver_info_file, String name_gdn_file, String parent_dir_name,
			       MenuItem parent_mi, GUINetwork parent) {
	super(title);
	this.parent = controller;
	this.parent_mi = parent_mi;
	filename = name_gdn_file;
	dirname = parent_dir_name;
	netfile = gdn_file_to_parse;

	UiNet = parent;
	// A read failure is printed and leaves UiNet null, so the empty network below takes its place;
	// modtime is still taken from the file.
	if (UiNet == null && netfile != null) {
	    try {
		UiNet = new GdnNetworkReaderV3(dirname,filename).readFile();
	    } catch (IOException e) {
		GIDEN.out.println(e);
	    }
	    modtime = netfile.lastModified();
	}
	if (UiNet == null) UiNet = new GUINetwork();

	// menus
	MenuBar mb = new MenuBar();
	Menu file = new Menu("File");
	save_mi = addItem(file,"Save");
	// Save writes back to the file the network came from, so a window made without a file cannot
	// use it.
	save_mi.setEnabled(netfile != null);
	addItem(file,"Save CSV...");
	addItem(file,"Close");
	mb.add(file);
	solver_menu = GetSolverMenu();
	contrib_menu = GetContribSolverMenu();
	contrib_menu.setLabel("Contrib");
	// Every solver item of both menus reports to actionPerformed, which tells them apart from
	// other items through isSolverItem.
	listenTo(solver_menu);
	listenTo(contrib_menu);
	mb.add(solver_menu);
	mb.add(contrib_menu);
	node_menu = new Menu("Node Labels");
	edge_menu = new Menu("Edge Labels");
	mb.add(node_menu);
	mb.add(edge_menu);
	Menu help = new Menu("Help");
	info_mi = addItem(help,"Solver Info");
	mb.setHelpMenu(help);
	setMenuBar(mb);

	// animation control above the drawing, status line below
	animation_control = new GUIAnimationControl(this);
	add(animation_control,BorderLayout.NORTH);
	draw_canvas = new GUIDrawCanvas(this);
	// Node ids label the drawing at first.
	draw_canvas.node_label_array = GUINetwork.NodeIdString;
	add(draw_canvas,BorderLayout.CENTER);
	Panel status = new Panel(new BorderLayout());
	status.add(status_label,BorderLayout.CENTER);
	status.add(status_text,BorderLayout.EAST);
	status_text.addActionListener(this);
	add(status,BorderLayout.SOUTH);
	clearStatusLine();

	if (solver_info_file != null) setupSolverInfo(solver_info_file);
	// sized with the animation control, which network mode hides
	pack();
	// Needs the canvas and both label menus, so it comes after they exist; it also hides the
	// animation control that pack has just measured.
	setupNetworkMode();

	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    GUINetworkWindow.this.parent.closeWindow(GUINetworkWindow.this);
		}
	    });
    }

    MenuItem addItem(Menu m, String label) {
	MenuItem mi = new MenuItem(label);
	mi.addActionListener(this);
	m.add(mi);
	return mi;
    }

    // the window listens to every solver item of the menu
    void listenTo(Menu m) {
	// Submenus are walked recursively, so solver items at any depth get the listener, while the
	// submenus themselves get none.
	for (int i = 0; i < m.getItemCount(); i++) {
	    if (m.getItem(i) instanceof Menu) listenTo((Menu)m.getItem(i));
	    else m.getItem(i).addActionListener(this);
	}
    }

    //
    // modes

    public void setupSolverMode(String solver) {
	// Both solver menus are disabled so no second solver can start while this one runs, and
	// animation_mode is cleared so a button pressed in an earlier run is not seen.
	solver_mode = true;
	solver_menu.setEnabled(false);
	contrib_menu.setEnabled(false);
	animation_mode = "";
	animation_control.go_button.setLabel("  Go  ");
	animation_control.setVisible(true);
	if (PCwindow == null) {
	    PCwindow = new GUIPseudoCodeWindow(solver);
	    // Placed against this window's right edge: a window at x = 100 and 500 wide puts it at x =
	    // 600, same y; it is made only once per solver mode.
	    PCwindow.setLocation(getX() + getWidth(),getY());
	    PCwindow.setVisible(true);
	}
	setTitle(filename + " - " + solver);
	validate();
    }

    public void setupNetworkMode() {
	solver_mode = false;
	solver_menu.setEnabled(true);
	contrib_menu.setEnabled(true);
	animation_control.setVisible(false);
	if (PCwindow != null) PCwindow.dispose();
	PCwindow = null;
	// Drops whatever the solver kept on the network.
	UiNet.UserInfo = null;
	setTitle(filename);
	setupLabelMenus();
	validate();
	draw_canvas.repaint();
    }

    // one item per network array, in network order, the drawn one checked
    void setupLabelMenus() {
	// The next name is fetched in the loop's update step, so the first pass uses
	// GetFirstNodeArrayName and the count decides how many names are read.
	node_array_count = UiNet.GetNodeArrayCount();
	node_arrays = new CheckboxMenuItem[node_array_count];
	node_menu.removeAll();
	String name = UiNet.GetFirstNodeArrayName();
	for (int i = 0; i < node_array_count; i++, name = UiNet.GetNextNodeArrayName())
	    node_arrays[i] = addLabelItem(node_menu,name,draw_canvas.node_label_array);
	edge_array_count = UiNet.GetEdgeArrayCount();
	edge_arrays = new CheckboxMenuItem[edge_array_count];
	edge_menu.removeAll();
	name = UiNet.GetFirstEdgeArrayName();
	for (int i = 0; i < edge_array_count; i++, name = UiNet.GetNextEdgeArrayName())
	    edge_arrays[i] = addLabelItem(edge_menu,name,draw_canvas.edge_label_array);
    }

    CheckboxMenuItem addLabelItem(Menu m, String name, String drawn) {
	// Checked when it names the array now drawn; with no array drawn (null) every item starts
	// unchecked.
	CheckboxMenuItem mi = new CheckboxMenuItem(name,name.equals(drawn));
	mi.addItemListener(this);
	m.add(mi);
	return mi;
    }

    //
    // status line

    // the status line's peers are not thread safe, so every change of it runs on the event
    // thread (in the order asked)
    public void setStatusMessage(final String msg) {
	EventQueue.invokeLater(new Runnable() {
		public void run() {
		    status_label.setText(msg);
		}
	    });
    }

    /**
     * Fills the text field with the default, enables it and focuses it.
     */
    protected void getStatusLineTextInput(String message, String default_response) {
	setStatusMessage(message);
	setTextInput(default_response,true);
    }

    /**
     * Only the prompt is shown; the pick arrives through registerSolverModeMouseSelection.
     */
    protected void getNodeSelection(String message) {
	setStatusMessage(message);
    }

    protected void getEdgeSelection(String message) {
	setStatusMessage(message);
    }

    /**
     * The text field is also emptied and disabled, so typing goes nowhere until the next text
     * request.
     */
    protected void clearStatusLine() {
	setStatusMessage("");
	setTextInput("",false);
    }

    void setTextInput(final String text, final boolean enabled) {
	EventQueue.invokeLater(new Runnable() {
		public void run() {
		    status_text.setText(text);
		    status_text.setEnabled(enabled);
		    if (enabled) status_text.requestFocus();
		}
	    });
    }

    //
    // pseudo-code window

    protected void showPCTextLine(int code) {
	// Ignored in network mode, where the pseudo-code window is null.
	if (PCwindow != null) PCwindow.showPCTextLine(code);
    }

    protected void showPCTextLine(String s) {
	if (PCwindow != null) PCwindow.showPCTextLine(s);
    }

    protected void resetPCTextLine() {
	if (PCwindow != null) PCwindow.resetPCTextLine();
    }

    protected void setupSolverInfo(String file) {
	solver_info = "help/" + file;
    }

    // Go reads Pause while Go runs (on the event thread, as the status line)
    public void setGoRunning(final boolean running) {
	EventQueue.invokeLater(new Runnable() {
		public void run() {
		    // The padded labels are the exact strings the Go button carries and that button
		    // commands compare against.
		    animation_control.go_button.setLabel(running ? " Pause " : "  Go  ");
		}
	    });
    }

    protected String getAnimationMode() {
	return animation_mode;
    }

    //
    // user interaction

    public void actionPerformed(ActionEvent evt) {
	Object source = evt.getSource();
	String command = evt.getActionCommand();

	if (source == save_mi) {
	    // writes the network back to the file it came from
	    new GdnNetworkWriterV3(dirname,filename).writeFile(UiNet);
	    // Re-read after writing, so the saved file counts as current.
	    modtime = netfile.lastModified();
	} else if (source instanceof MenuItem && command.equals("Close")) {
	    parent.closeWindow(this);
	} else if (source == info_mi) {
	    GUIController.showPage("Solver Info",solver_info);
	} else if (source instanceof Button) {
	    // Any Button counts as an animation button; its label is kept for getAnimationMode.
	    animation_mode = command;
	} else if (source instanceof MenuItem && isSolverItem((MenuItem)source)) {
	    // Only items somewhere under a SolverMenuBase start a solver, so File, Help and label
	    // items never reach solverSelected.
	    solverSelected(command);
	}
    }

    boolean isSolverItem(MenuItem mi) {
	// The walk climbs through submenus to the MenuBar and stops at the Frame, which is a
	// MenuContainer but not a MenuComponent.
	for (MenuContainer c = mi.getParent(); c instanceof MenuComponent;
	     c = ((MenuComponent)c).getParent())
	    if (c instanceof SolverMenuBase) return true;
	return false;
    }

    // a label item: only one array of a kind labels the drawing (none when unchecked)
    public void itemStateChanged(ItemEvent evt) {
	CheckboxMenuItem mi = (CheckboxMenuItem)evt.getSource();
	// The parent menu tells node items from edge items.
	boolean node = mi.getParent() == node_menu;
	CheckboxMenuItem[] items = node ? node_arrays : edge_arrays;
	for (int i = 0; i < items.length; i++)
	    if (items[i] != mi) items[i].setState(false);
	String name = mi.getState() ? mi.getLabel() : null;
	if (node) draw_canvas.node_label_array = name;
	else draw_canvas.edge_label_array = name;
	draw_canvas.repaint();
    }

    protected abstract SolverMenuBase GetSolverMenu();
    protected abstract SolverMenuBase GetContribSolverMenu();
    protected abstract void solverSelected(String command);
    public abstract void registerSolverModeMouseSelection(Object selection, int button);
}
