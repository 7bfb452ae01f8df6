package giden.GRDS;

// Walks the items of a LinkList; a null list walks nothing.

public class ListIter
{
	LinkList	List;
	ListEntry	Current;

	public ListIter(LinkList list)
		{ List = list; }

	public int GetSize()
		{ return(List == null ? 0 : List.GetSize()); }

	public Object GetFirstItem()
		{
		Current = (List == null) ? null : List.GetFirstEntry();
		return(Current == null ? null : Current.Item);
		}

	public Object GetNextItem()
		{
		if (Current != null)
			Current = Current.Next;
		return(Current == null ? null : Current.Item);
		}
}
