/*
 * Picks a style by class name from a styled attribute array.
 */
package ui.style;

import android.content.res.TypedArray;

import attrs.StyleAttributes;

public class StyleLoader
{
	private StyleSource style = null;

	public StyleLoader( TypedArray a )
	{
		String styleClsName = a.getString( StyleAttributes.STYLE_CLASS );
		try
		{
			// A null or unknown name, or a class that cannot be instantiated or cast to
			// StyleSource, throws into the fallback.
			Class styleCls = Class.forName( styleClsName );
			style = (StyleSource)styleCls.newInstance();
		}
		catch( Exception e )
		{
			// Just instantiate a DefaultStyle
			style = new DefaultStyle(); 
		}
	}
	
	public StyleSource getStyle()
	{
		return style;
	}
}
