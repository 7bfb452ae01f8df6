package giden.GUI;

import java.io.File;
import java.io.PrintStream;

/**
 * Starts the program: the main window, then a network window for every file named on the
 * command line.
 */
public class GIDEN
{
    public static PrintStream out = System.out;

    public static void main(String[] args) {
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
