package giden.GUI;

import static org.junit.Assert.*;

import giden.CORE.GUISolver;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

public class SolverInfoPagesTest
{
    GUINetworkWindow w;

    @After public void tearDown() {
	for (Window k : Window.getWindows()) k.dispose();
    }

    // each solver of the two menus, chosen in a window, gives it a Solver Info page of its own
    // that uses known tags only
    @Test(timeout=60000) public void everyMenuSolverShowsItsOwnPage() throws Exception {
	w = new GUIController().openNetwork(new File("networks/tsp7.gdn"));
	choose(w.solver_menu);
	choose(w.contrib_menu);
    }

    void choose(Menu m) throws Exception {
	for (int i = 0; i < m.getItemCount(); i++) {
	    MenuItem mi = m.getItem(i);
	    if (mi instanceof Menu) {
		choose((Menu)mi);
		continue;
	    }
	    w.solverSelected(mi.getLabel());
	    String page = new String(Files.readAllBytes(new File(w.solver_info).toPath()));
	    assertTrue(w.solver_info,page.startsWith("<h1>" + mi.getLabel() + "</h1>"));
	    Matcher t = Pattern.compile("<[^>]*>").matcher(page);
	    while (t.find()) assertNotEquals(w.solver_info + " " + t.group(),-1,GUIInfoGHTML.getToken(t.group()));
	    // exit once the solver waits (its Setup has run)
	    while (((GUISolver)w).SolverControl.getState() != Thread.State.TIMED_WAITING) Thread.sleep(20);
	    ((GUISolver)w).UserWantsExit();
	}
    }
}
