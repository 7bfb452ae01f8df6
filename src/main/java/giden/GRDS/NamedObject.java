package giden.GRDS;

// A value saved with the network under a name (Network.AddNamedObject).

public class NamedObject
{
	String	Name;
	Object	Value;

	NamedObject(String name, Object value)
		{
		Name = name;
		Value = value;
		}

	public String GetName()
		{ return(Name); }

	public Object GetObject()
		{ return(Value); }
}
