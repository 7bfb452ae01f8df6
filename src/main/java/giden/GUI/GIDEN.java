package giden.GUI;

import java.io.File;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Starts the program: the main window, then a network window for every file named on the
 * command line.
 */
public class GIDEN
{
    public static PrintStream out = System.out;

    public static void main(String[] args) {
	// the version and build date the build recorded; one it has no value for stays unset
	Properties build = new Properties();
	try {
	    build.load(GIDEN.class.getResourceAsStream("build.properties"));
	} catch (Exception e) {
	    out.println(e);
	}
	for (Enumeration keys = build.propertyNames(); keys.hasMoreElements();) {
	    String key = (String)keys.nextElement();
	    if (build.getProperty(key).length() > 0) System.setProperty(key,build.getProperty(key));
	}
	// a code that the check refuses is no registration
	String code = System.getProperty("giden.registration");
	if (code != null && !isValidRegistrationCode(code)) System.clearProperty("giden.registration");
	GUIController controller = new GUIController();
	for (int i = 0; i < args.length; i++)
	    controller.openNetwork(new File(args[i]));
    }

    // no registration scheme ships, so no code is valid
    static boolean isValidRegistrationCode(String code) {
	return false;
    }

    static boolean saveRegistrationKey(String code) {
	System.setProperty("giden.registration",code);
	return true;
    }
}
