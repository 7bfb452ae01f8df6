/*
 * Walks a LinkList as nodes; null ends the walk.
 */
package giden.GRDS;

public class NodeListIter extends ListIter
{
	public NodeListIter(LinkList list)
		{ super(list); }

	public Node GetFirstNode()
		{ return((Node) GetFirstItem()); }

	public Node GetNextNode()
		{ return((Node) GetNextItem()); }
}
