package giden.GRDS;

// One entry of a LinkList. A deleted entry keeps its Next, so a walk standing on it can go on.

public class ListEntry
{
	Object		Item;
	ListEntry	Next;
	ListEntry	Prev;

	public ListEntry(Object item)
		{ Item = item; }

	public Object GetItem()
		{ return(Item); }

	public ListEntry GetNext()
		{ return(Next); }
}
