package giden.GUI;

import giden.CORE.UiNode;
import giden.CORE.UiNodeInfo;

/**
 * A drawn node: a circle centred on its info's x/y, as large as the node image.
 */
public class GUINode extends UiNode
{
    // one image gives the size and hit test of every node
    static GUIImageComponent image;

    public GUINode(UiNodeInfo info) {
	super(info);
    }

    static GUIImageComponent getImage() {
	if (image == null) image = new GUIImageComponent("image/node.gif");
	return image;
    }

    boolean contains(int x, int y) {
	return getImage().contains(x,y,GetUiInfo().x,GetUiInfo().y);
    }
}
