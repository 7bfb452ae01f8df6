package giden.GRDS;

/* Values kept by element index; the array grows as needed. FillType tells the type of what was
   put or filled last: 1 int, 4 double, 8 String. NodeArray and EdgeArray index it by their
   elements. */

abstract class IndexArray
{
	public int	FillType;
	String		Name;
	Object		UiIndexArray;
	Object[]	Values;

	IndexArray(int size, String name)
		{
		Values = new Object[size];
		Name = name;
		}

	public String GetName()
		{ return(Name); }

	// no array has a better column name than its own
	public String GetAlias()
		{ return(null); }

	public void PutUiIndexArray(Object a)
		{ UiIndexArray = a; }

	public Object GetUiIndexArray()
		{ return(UiIndexArray); }

	void PutAt(int i, Object v)
		{
		if (i >= Values.length)
			{
			Object[] grown = new Object[Math.max(i + 1, 2 * Values.length)];
			System.arraycopy(Values, 0, grown, 0, Values.length);
			Values = grown;
			}
		Values[i] = v;
		PutType(v);
		}

	Object GetAt(int i)
		{ return(i < Values.length ? Values[i] : null); }

	static int IntOf(Object v)
		{ return(v instanceof Number ? ((Number) v).intValue() : 0); }

	static double DoubleOf(Object v)
		{ return(v instanceof Number ? ((Number) v).doubleValue() : 0.0); }

	static String StringOf(Object v)
		{ return(v == null ? "" : v.toString()); }

	// Every slot gets v; slots grown later start empty.
	public void Fill(Object v)
		{
		java.util.Arrays.fill(Values, v);
		PutType(v);
		}

	void PutType(Object v)
		{
		if (v instanceof Integer)
			FillType = 1;
		else if (v instanceof Double)
			FillType = 4;
		else if (v instanceof String)
			FillType = 8;
		}
}
