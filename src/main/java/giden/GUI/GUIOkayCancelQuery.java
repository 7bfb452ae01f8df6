package giden.GUI;

import java.awt.Frame;

/**
 * Modal Okay/Cancel question; isOkay() tells the answer once the constructor returns.
 */
public class GUIOkayCancelQuery extends GUIModalMessageDialog
{
    public GUIOkayCancelQuery(Frame parent, String message) {
	super(parent,QUERY,message);
    }

    public boolean isOkay() {
	return okay;
    }
}
