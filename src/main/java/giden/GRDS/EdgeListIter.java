/*
 * Walks a LinkList as edges; null ends the walk.
 */
package giden.GRDS;

public class EdgeListIter extends ListIter
{
	public EdgeListIter(LinkList list)
		{ super(list); }

	public Edge GetFirstEdge()
		{ return((Edge) GetFirstItem()); }

	public Edge GetNextEdge()
		{ return((Edge) GetNextItem()); }
}
