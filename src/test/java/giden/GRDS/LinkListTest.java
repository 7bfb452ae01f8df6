/*
 * Exercises LinkList and its iterators: cloning, inserting before an entry, deleting during a
 * walk, joining lists and walking a null list. Items concatenates a list's items in iteration
 * order, so each expected string spells the list from first entry to last.
 */
package giden.GRDS;

import static org.junit.Assert.*;

import org.junit.Test;

public class LinkListTest
{
	static String Items(LinkList l)
		{
		String s = "";
		ListIter it = new ListIter(l);
		for (Object o = it.GetFirstItem(); o != null; o = it.GetNextItem())
			s += o;
		return(s);
		}

	@Test
	public void cloneCopiesEntriesNotItems()
		{
		LinkList l = new LinkList();
		l.AddItem("a");
		l.AddItem("b");
		l.AddItem("a");			// repeats allowed
		LinkList c = (LinkList) l.clone();
		c.DeleteEntry(c.GetFirstEntry());
		c.DeleteEntry(c.GetLastEntry());
		c.AddItem("x");
		assertEquals("aba", Items(l));
		assertEquals(3, l.GetSize());
		assertEquals("bx", Items(c));
		// After the clone lost its first entry, its new first item is the same object as the
		// original's second item, so entries are new but items are shared.
		assertSame(l.GetFirstEntry().GetNext().GetItem(), c.GetFirstEntry().GetItem());
		}

	// The Euler step: each new entry goes before the last one inserted.
	@Test
	public void insertBeforeBuildsReversedWalk()
		{
		LinkList l = new LinkList();
		l.AddItem("u");
		ListEntry at = l.AddItem("v");
		l.AddItem("w");
		for (String s : new String[] {"a", "b", "v"})
			{
			ListEntry e = new ListEntry(s);
			// Tracing: a before v gives u a v w, b before a gives u b a v w, v before b gives u v
			// b a v w, the expected "uvbavw".
			l.InsertBefore(at, e);
			at = e;
			}
		assertEquals("uvbavw", Items(l));
		assertEquals(6, l.GetSize());
		l.InsertBefore(l.GetFirstEntry(), new ListEntry("f"));
		assertEquals("f", l.GetFirstEntry().GetItem());
		assertEquals("w", l.GetLastEntry().GetItem());
		}

	// Greedy matching and enumeration delete entries during the walk.
	@Test
	public void deleteEntryDuringWalk()
		{
		LinkList l = new LinkList();
		for (String s : new String[] {"x", "a", "x", "b", "x"})
			l.AddItem(s);
		// The step takes the next entry from e after DeleteEntry(e) may have run on it, so a
		// deleted entry must still lead to its successor.
		for (ListEntry e = l.GetFirstEntry(); e != null; e = l.GetNextEntry(e))
			if (e.GetItem().equals("x"))
				l.DeleteEntry(e);
		assertEquals("ab", Items(l));
		assertEquals(2, l.GetSize());
		assertEquals("a", l.GetFirstEntry().GetItem());
		assertEquals("b", l.GetLastEntry().GetItem());
		l.DeleteEntry(l.GetFirstEntry());
		l.DeleteEntry(l.GetFirstEntry());
		assertNull(l.GetFirstEntry());
		assertNull(l.GetLastEntry());
		l.AddItem("c");
		assertEquals("c", Items(l));
		}

	@Test
	public void joinListAppendsAndDeleteContentsEmpties()
		{
		LinkList a = new LinkList();
		LinkList b = new LinkList();
		a.AddItem("a");
		b.AddItem("b");
		b.AddItem("a");
		// After the join a reads a b a while b still reads b a, and deleting a's last entry leaves
		// b's size at 2, so b keeps its own entries.
		a.JoinList(b);
		assertEquals("aba", Items(a));
		assertEquals("ba", Items(b));
		a.DeleteEntry(a.GetLastEntry());
		assertEquals(2, b.GetSize());
		a.DeleteContents();
		assertEquals(0, a.GetSize());
		assertEquals("", Items(a));
		}

	// TspController draws a tour that Two Swap could not make.
	@Test
	public void iteratorsOverNullListWalkNothing()
		{
		assertNull(new NodeListIter(null).GetFirstNode());
		assertNull(new NodeListIter(null).GetNextNode());
		assertNull(new EdgeListIter(null).GetFirstEdge());
		assertEquals(0, new ListIter(null).GetSize());
		}
}
