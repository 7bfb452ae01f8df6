package giden.CORE;

import java.awt.Color;

/* A named set of nodes and edges drawn in one colour; a solver moves elements between sets
   to animate its progress (UserBase.SingleStep). */

public class AnimationSet
{
	String	Name;
	Color	SetColor;

	public AnimationSet(String name, Color color)
		{
		Name = name;
		SetColor = color;
		}

	public Color GetColor()
		{ return(SetColor); }
}
