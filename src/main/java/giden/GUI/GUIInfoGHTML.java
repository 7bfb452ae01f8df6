package giden.GUI;

/**
 * Maps the tags of the help pages to the codes GUIViewerGHTML switches on.
 */
class GUIInfoGHTML
{
    // the code of a tag is its index here
    static final String[] TAGS = {
	"b", "/b", "i", "/i", "em", "/em", "tt", "/tt", "h1", "/h1", "h2", "/h2",
	"p", "/p", "div", "br", "hr", "ul", "/ul", "ol", "/ol", "li"};

    /**
     * The tag comes with its brackets; case and attributes are ignored. An unknown tag gives -1.
     */
    static int getToken(String tag) {
	String name = tag.toLowerCase().replace('<',' ').replace('>',' ').trim();
	int end = name.indexOf(' ');
	if (end >= 0) name = name.substring(0,end);
	for (int i = 0; i < TAGS.length; i++)
	    if (TAGS[i].equals(name)) return i;
	return -1;
    }
}
