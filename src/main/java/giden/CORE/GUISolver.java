package giden.CORE;

import giden.GUI.EndsWithFilter;
import giden.GUI.GUIController;
import giden.GUI.GUIModalMessageDialog;
import giden.GUI.GUINetworkWindow;
import giden.GUI.GUIOkayCancelQuery;
import giden.contrib.ContribSolverMenu;
import giden.userSOLVERS.SolverMenu;

import java.awt.Button;
import java.awt.FileDialog;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.File;

/**
 * Network window that routes solver input requests (text, node click, edge click, action button)
 * back to the solver thread. ClearWaits runs before each request, so at most one waiting flag is
 * set at a time.
 */
public class
GUISolver
    extends
	GUINetworkWindow {

    //
    // the class which controls the solver execution with user input
    public SolverThread 	SolverControl;
    // flags which keep track of what sort of user input is being used
    boolean 		WaitingForTextField;
    boolean 		WaitingForNodeClick;
    boolean 		WaitingForEdgeClick;
    boolean 		WaitingForActionButton;
    // which node or edge was clicked
    UiNode 		ClickedNode;
    UiEdge 		ClickedEdge;


    // menus defined by this solver
    ContribSolverMenu    ContribMenu;
    SolverMenu           UserMenu;

    public
    GUISolver(GUIController controller,
	      File gdn_file_to_parse,
	      String title,
	      String solver_info_file,
	      String name_gdn_file,
	      String parent_dir_name,
	      MenuItem parent_mi,
	      GUINetwork parent) {

	super(controller,
	      gdn_file_to_parse,
	      title,
	      solver_info_file,
	      name_gdn_file,
	      parent_dir_name,
	      parent_mi,
	      parent);

	// Registers this window with the network before the solver thread is created.
	UiNet.PutGuiSolver(this);

	// create the solver execution thread
	SolverControl = new SolverServices(this);

	// All waits start cleared, so any click before the solver asks for one is treated as stray.
	Clear();
    }

    // return the solver thread which is acting as client
    public ExecBase GetSolver() {
	return SolverControl.GetSolver();
    }

    // add the info file to the html pages used to describe this solver
    void AddSolverMenuInfo(String userhtmlinfo) {
	setupSolverInfo(userhtmlinfo);
    }

    void AddSolverMenuInfo() {
	// The info file is named after the solver's class. "html" is appended with no separator, so a
	// class a.b.Solver gives "a/b/Solverhtml".
	String solvername = GetSolver().getClass().getName();
	// convert package info to path info
	solvername = solvername.replace('.','/');
	AddSolverMenuInfo(solvername + "html");
    }

    UiNetwork GetUiNet() {
	return UiNet;
    }
    
    UiNodeInfo GetDefaultUiNodeInfo() {
	return draw_canvas.getDefaultUiNodeInfo();
    }


    UiEdgeInfo GetDefaultUiEdgeInfo() {
	return draw_canvas.getDefaultUiEdgeInfo();
    }


    // get the solver menu defined by this solver
    // either the contributed menu or the user menu

    protected SolverMenu GetSolverMenu() {
	// Created lazily on first use, then the same menu is returned every time.
	if (UserMenu == null) UserMenu = new SolverMenu();
	return UserMenu;
    }

    protected ContribSolverMenu GetContribSolverMenu() {
	if (ContribMenu == null) ContribMenu = new ContribSolverMenu();
	return ContribMenu;
    }

    // intialization for this class
    void Clear() {
	ClearWaits();
    }

    /**
     * Also drops the last clicked node and edge, so a new request never sees a stale selection.
     */
    void ClearWaits() {
	WaitingForTextField = false;
	WaitingForActionButton = false;
	WaitingForNodeClick = false;
	WaitingForEdgeClick = false;
	ClickedNode = null;
	ClickedEdge = null;
    }

    //
    // inter-thread interface

    // solver messages are currently discarded
    void Message(String msg) {
    }

    void Repaint(String msg) {
	Message("GUISolver.Repaint(" + msg + ")");
	draw_canvas.repaint();
    }

    /**
     * If the solver agrees to exit, the thread is terminated and replaced before true is returned.
     */
    public boolean UserWantsExit() {
	boolean exit = false;
	if (SolverControl.UserWantsExit()) {
	    exit = true;
	    TerminateSolverThread();
	}
	return exit;
    }

    // stop the current solver thread and return to network mode
    public void  TerminateSolverThread() {
	SolverControl.TerminateSolverThread();
	// A fresh SolverServices replaces the terminated one, so later solver selections and events
	// have a live controller.
	SolverControl = new SolverServices(this);
	clearStatusLine();
	setupNetworkMode();
    }


    /**
     * These labels include their padding spaces. actionPerformed matches button labels with
     * equals, so the button text must be exactly these strings.
     */
    String GetContinuousAnimationPauseString () {return " Pause ";}
    String GetContinuousAnimationGoString () {return "  Go  ";}
    String GetSolverResetString () {return " Reset ";}
    String GetTraceString () {return " Trace ";}
    String GetFinalString () {return " Final ";}
    String GetStepString () {return " Step ";}
    String GetExitString () {return " Exit ";}
    String GetNextString () {return " Next ";}


    public void UserTextInput(String message, String default_response) {
	ClearWaits();
	WaitingForTextField = true;
	getStatusLineTextInput(message,default_response);
    }

    /**
     * The animation control is enabled in two cases. One is outside reset when the last step was a
     * PcNext. The other is any mode that is neither continuous Pause/Go nor Reset.
     */
    public void WaitForActionButton() {
	ClearWaits();
	WaitingForActionButton = true;
	// enable the animation control...
	// but only if it makes sense to animate...
	if (!getAnimationMode().equals(GetSolverResetString()) &&
	    SolverControl.LastWasPcNext) {
	    animation_control.setEnabled(true);
	    if (PCwindow != null) PCwindow.setEnabled(true);
	} else if (!getAnimationMode().equals(GetContinuousAnimationPauseString()) &&
		   !getAnimationMode().equals(GetContinuousAnimationGoString()) &&
		   !getAnimationMode().equals(GetSolverResetString())) {
	    // not during continuous animation or a reset
	    animation_control.setEnabled(true);
	    if (PCwindow != null) PCwindow.setEnabled(true);
	}
    }

    public void UserMouseNodeInput(String message) {
	ClearWaits();
	WaitingForNodeClick = true;
	getNodeSelection(message);
    }

    public void UserMouseEdgeInput(String message) {
	ClearWaits();
	WaitingForEdgeClick = true;
	getEdgeSelection(message);
    }

    /**
     * A click is forwarded only while a node or edge click is awaited. A null selection reports a
     * null click. A node or edge of the wrong kind reports "WrongClick" and leaves the wait set.
     * Other selection types are ignored.
     */
    public void registerSolverModeMouseSelection(Object selection, int MouseButton) {

	if (!(WaitingForNodeClick || WaitingForEdgeClick)) {
	    // a stray click
	    Message("GUISolver -> Stray Node/Edge Click");
	    return;
	}

	if (selection == null) {
	    if (WaitingForNodeClick) {
		SolverControl.EventNotify("Null NodeClick");
	    } else if (WaitingForEdgeClick) {
		SolverControl.EventNotify("Null EdgeClick");
	    } else Message("GUISolver -> Stray Click");
	} else if (selection instanceof UiNode) {
	    if (WaitingForNodeClick) {
		NodeClicked((UiNode)selection);
	    } else SolverControl.EventNotify("WrongClick");
	} else if (selection instanceof UiEdge) {
	    if (WaitingForEdgeClick) {
		EdgeClicked((UiEdge)selection);
	    } else SolverControl.EventNotify("WrongClick");
	}
    }


    void NodeClicked(UiNode node) {
	// The wait is cleared and ClickedNode is set before notifying, so the solver can read the node
	// and a second click is ignored.
	if (WaitingForNodeClick) {
	    WaitingForNodeClick = false;
	    ClickedNode = node;
	    clearStatusLine();
	    SolverControl.EventNotify("NodeClick");
	}
    }

    void EdgeClicked(UiEdge edge) {
	// Same order as NodeClicked: clear the wait, store the edge, then notify.
	if (WaitingForEdgeClick) {
	    WaitingForEdgeClick = false;
	    ClickedEdge = edge;
	    clearStatusLine();
	    SolverControl.EventNotify("EdgeClick");
	}
    }

    void ShowPseudoCodeText(int msg_code) {
	showPCTextLine(msg_code);
	Message("ShowPseudoCodeText(" + msg_code + ")");
    }

    void ShowPseudoCodeText(String msg_string) {
	showPCTextLine(msg_string);
	Message("ShowPseudoCodeText(" + msg_string + ")");
    }

    void ResetPcTextLine() {
	resetPCTextLine();
    }


    // user interaction

    public void actionPerformed(ActionEvent evt) {
	// The base window handles the event first; the checks below run in addition.
	super.actionPerformed(evt);

	Object source = evt.getSource();

	if (source instanceof TextField) {
	    // Text is forwarded only once per request. The flag is cleared first, so further Enter
	    // presses are dropped.
	    if (WaitingForTextField) {
		WaitingForTextField = false;
		String User_Input = evt.getActionCommand();
		SolverControl.EventNotify(User_Input);
	    }
	}

	if (source instanceof Button) {
	    // No real emphasis is placed upon catching user errors and 
	    // notifying the solver/user
	    // - inappropriate buttons are just ignored
	    boolean Notify = false;
	    String button_label = evt.getActionCommand();

	    // Exit is checked even when no button is awaited. If the solver exits, the thread is
	    // already replaced and nothing is forwarded. Otherwise Exit is passed to the solver.
	    if (button_label.equals(GetExitString()) &&
		(!UserWantsExit())) {
		Notify = true;
	    }
	    if (WaitingForActionButton) {
		if (button_label.equals(GetTraceString())) Notify = true;
		if (button_label.equals(GetFinalString())) Notify = true;
		if (button_label.equals(GetStepString())) Notify = true;
		if (button_label.equals(GetNextString())) Notify = true;
		// Pause does not notify. It only sets GoToPauseEvent and leaves WaitingForActionButton
		// set.
		if (button_label.equals(GetContinuousAnimationPauseString())) {
		    // a special control event
		    SolverControl.GoToPauseEvent = true;
		}
		if (button_label.equals(GetContinuousAnimationGoString()))  Notify = true;
		if (button_label.equals(GetSolverResetString()))  Notify = true;
	    } 
	    if (Notify) {
		WaitingForActionButton = false;
		setGoRunning(button_label.equals(GetContinuousAnimationGoString()));
		SolverControl.EventNotify(button_label);
	    }
	}

	// The command is checked for every event source, not only buttons.
	String command = evt.getActionCommand();

	// The chosen name gets ".csv" appended unless it already ends with it, ignoring case. "net"
	// becomes "net.csv" and "NET.CSV" is kept.
	if ("Save CSV...".equals(command)) {

	    // Create a file dialog box to prompt a user for the filename
	    FileDialog f =
		new FileDialog(this,"Save GIDEN Network...",
			       FileDialog.SAVE);

	    // allow only those with the .gdn extension
	    // not fully platform independent!
	    f.setFilenameFilter(new EndsWithFilter(".gdn"));

	    f.setDirectory("./networks");
	    f.setVisible(true);

	    // the user can cancel out
	    if ((f.getFile() == null) ||
		(f.getFile().equals(""))) {
		return;
	    }

	    // load the name and path for the potential new title of the window
	    //
	    // The reference to the old file will be kept so it can be
	    // restored if the save is abandoned.
	    //
	    String old_filename = new String(filename);
	    filename = new String(f.getFile());
	    if (!filename.toLowerCase().endsWith(".csv")) {
		filename = new String(filename + ".csv");
	    }
	    String old_dirname = new String(dirname);
	    dirname = new String(f.getDirectory());

	    // A directory of "./" is mapped to "<user.dir>/networks/". If user.dir is missing, the
	    // relative "./networks/" is used.
	    if (dirname.equals("./")) {
		// so by default save to /networks under the
		// current working directory

		dirname = System.getProperty("user.dir");

		// Its a weird thing for the user.dir property to not exist
		// but just in case
		if(dirname == null) {
		    dirname = new String("./networks/");
		} else {
		    dirname = new String(dirname + "/networks/");
		}
	    }

	    // check to see if the file exists - refuse to overwrite a
	    // directory and ask before overwriting a file

	    File little_f = new File(dirname + filename);
	    if ((little_f.exists())) {
		    if (!little_f.isFile()) {
			// its a directory !!!
			new GUIModalMessageDialog(this,
						  GUIModalMessageDialog.NOTICE,
						  "Cannot overwrite directory: "
						  + "\"" +
						  dirname + filename + "\"");

			filename = old_filename;
			dirname = old_dirname;
			return;
		    } else {
			// the user may select to overwrite it or not...
			GUIOkayCancelQuery query =
			    new GUIOkayCancelQuery(this,
						   "About to overwrite existing file:  \n" + 
						   "\"" +
						   dirname + filename + "\"");
			if (!query.isOkay()) {
			    // change nothing
			    filename = old_filename;
			    dirname = old_dirname;
			    return;
			}
		    }
	    }



	    // Constructing the writer opens the file and already writes the version line.
	    GdnNetworkWriterV3 outfile = new GdnNetworkWriterV3(dirname,filename);


	    //
	    // write the Uinetwork out in the
	    // GDN format
	    outfile.writeFile(UiNet);
	    outfile.close();

	    // finally rename the entry menu in the parent
	    if (!filename.equals(old_filename)) {
	    parent.registerFileameChange(this,parent_mi,
				     old_filename,filename);
	    }

	    // package up the new file name and load time
	    netfile = little_f;
	    modtime = netfile.lastModified();

	    // and re-enable the save menu option
	    save_mi.setEnabled(true);


	}
    }

    // these methods are used by the SolverThread to generate 
    // data describing the graph, for example to load a data description
    // into a chart


    int GetNodeArrayCount() {
	return node_array_count;
    }


    /**
     * array_index must be below GetNodeArrayCount().
     */
    String GetNodeArrayName(int array_index) {
	return node_arrays[array_index].getLabel();
    }


    int GetEdgeArrayCount() {
	return edge_array_count;
    }


    /**
     * array_index must be below GetEdgeArrayCount().
     */
    String GetEdgeArrayName(int array_index) {
	return edge_arrays[array_index].getLabel();

    }

    /**
     * A solver menu selection reaches the solver as an ordinary event string.
     */
    protected void solverSelected(String command) {
	SolverControl.EventNotify(command);
    }
}
