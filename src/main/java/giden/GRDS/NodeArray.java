/*
 * Keys values by node index, which the network never reuses; the typed getters convert what is
 * stored.
 */
package giden.GRDS;

import giden.CORE.UiNode;

/* Values kept by node index. */

public class NodeArray extends IndexArray
{
	public NodeArray(int size, String name)
		{ super(size, name); }

	public void Put(Node n, Object v)
		{ PutAt(n.GetIndex(), v); }

	public Object Get(Node n)
		{ return(GetAt(n.GetIndex())); }

	/**
	 * A missing or non-numeric value reads as 0.
	 */
	public int GetInt(Node n)
		{ return(IntOf(Get(n))); }

	public double GetDouble(Node n)
		{ return(DoubleOf(Get(n))); }

	public String GetString(Node n)
		{ return(StringOf(Get(n))); }

	public UiNode GetUiNode(Node n)
		{ return((UiNode) Get(n)); }
}
