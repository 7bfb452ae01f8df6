package giden.GUI;

import java.awt.Component;

/**
 * Small helpers shared by the GUI classes.
 */
class UTILITIES
{
    // who names the caller; kept for tracing repaints
    static void Repaint(Component c, String who) {
	c.repaint();
    }
}
