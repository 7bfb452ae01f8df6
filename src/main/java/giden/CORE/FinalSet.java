package giden.CORE;

import java.awt.Color;

/* The set holding a solver's final result. */

public class FinalSet extends AnimationSet
{
	public FinalSet(String name, Color color)
		{ super(name, color); }
}
