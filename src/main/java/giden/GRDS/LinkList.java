package giden.GRDS;

/* A doubly linked list of entries; the same item may be held by several entries. */

public class LinkList implements Cloneable
{
	ListEntry	First;
	ListEntry	Last;
	int			Size;

	public ListEntry AddItem(Object item)
		{
		ListEntry e = new ListEntry(item);
		e.Prev = Last;
		if (Last != null)
			Last.Next = e;
		else
			First = e;
		Last = e;
		Size++;
		return(e);
		}

	public int GetSize()
		{ return(Size); }

	public ListEntry GetFirstEntry()
		{ return(First); }

	public ListEntry GetLastEntry()
		{ return(Last); }

	public ListEntry GetNextEntry(ListEntry e)
		{ return(e.Next); }

	// The new entry goes in front of at.
	public void InsertBefore(ListEntry at, ListEntry e)
		{
		e.Next = at;
		e.Prev = at.Prev;
		if (at.Prev != null)
			at.Prev.Next = e;
		else
			First = e;
		at.Prev = e;
		Size++;
		}

	public void DeleteEntry(ListEntry e)
		{
		if (e.Prev != null)
			e.Prev.Next = e.Next;
		else
			First = e.Next;
		if (e.Next != null)
			e.Next.Prev = e.Prev;
		else
			Last = e.Prev;
		Size--;
		}

	// Appends the other list's items; the other list is left as it was.
	public void JoinList(LinkList other)
		{
		for (ListEntry e = other.First; e != null; e = e.Next)
			AddItem(e.Item);
		}

	public void DeleteContents()
		{
		First = null;
		Last = null;
		Size = 0;
		}

	// New entries holding the same items, so the copy and this list change apart.
	public Object clone()
		{
		LinkList l;
		try
			{ l = (LinkList) super.clone(); }
		catch (CloneNotSupportedException ex)
			{ return(null); }
		l.DeleteContents();
		l.JoinList(this);
		return(l);
		}
}
