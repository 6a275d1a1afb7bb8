package ui.style;

/**
 * Base of the loadable styles: keeps the level and value range a style is set to, and leaves the
 * values it is applied to unchanged unless a subclass fills them.
 */
public abstract class BaseStyle implements StyleSource
{
	protected int level = 0;
	protected int rangeStart = 0;
	protected int rangeEnd = 0;

	protected String getDefaultName()
	{
		return "default";
	}

	@Override
	public String getLabel()
	{
		return getName();
	}

	@Override
	public StyleSource copy()
	{
		try
		{
			BaseStyle copy = getClass().newInstance();
			copy.level = level;
			copy.rangeStart = rangeStart;
			copy.rangeEnd = rangeEnd;
			return copy;
		}
		catch( ReflectiveOperationException e )
		{
			throw new IllegalStateException( "Style has no public no-argument constructor", e );
		}
	}

	@Override
	public void apply( long time, float[] values )
	{
	}

	@Override
	public void reset()
	{
		level = 0;
		rangeStart = 0;
		rangeEnd = 0;
	}

	@Override
	public void setLevel( int level )
	{
		this.level = level;
	}

	@Override
	public void setRange( int start, int end )
	{
		rangeStart = start;
		rangeEnd = end;
	}
}
