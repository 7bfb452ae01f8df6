package giden.GUI;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class SolverInfoPagesTest
{
    // the page of each solver on the two menus, at the name GUISolver builds, uses known tags only
    @Test
    public void everyMenuSolverHasAPageOfKnownTags() throws Exception {
	String[] solvers = {"giden.userSOLVERS.TestSolver", "giden.userSOLVERS.FeatureExample",
			    "giden.userSOLVERS.TspController", "giden.userSOLVERS.CallAnimatedSolver",
			    "giden.contrib.TSP.TspSolverExhaustive",
			    "giden.contrib.TSP.TspSolverNearestNeighbor",
			    "giden.contrib.NU_IEMS_452_W04.TspSolverChristo",
			    "giden.contrib.samples.CallKruskal"};
	for (String s : solvers) {
	    String page = new String(Files.readAllBytes(Paths.get("help/" + s.replace('.','/') + "html")));
	    Matcher m = Pattern.compile("<[^>]*>").matcher(page);
	    while (m.find())
		assertNotEquals(s + " " + m.group(), -1, GUIInfoGHTML.getToken(m.group()));
	}
    }
}
