/*
 * Keys values by edge index, which the network never reuses; the typed getters convert what is
 * stored.
 */
package giden.GRDS;

import giden.CORE.UiEdge;

/* Values kept by edge index. */

public class EdgeArray extends IndexArray
{
	public EdgeArray(int size, String name)
		{ super(size, name); }

	public void Put(Edge e, Object v)
		{ PutAt(e.GetIndex(), v); }

	public Object Get(Edge e)
		{ return(GetAt(e.GetIndex())); }

	/**
	 * A missing or non-numeric value reads as 0.
	 */
	public int GetInt(Edge e)
		{ return(IntOf(Get(e))); }

	public double GetDouble(Edge e)
		{ return(DoubleOf(Get(e))); }

	public String GetString(Edge e)
		{ return(StringOf(Get(e))); }

	public UiEdge GetUiEdge(Edge e)
		{ return((UiEdge) Get(e)); }
}
