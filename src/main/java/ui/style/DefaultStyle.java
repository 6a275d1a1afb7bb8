/*
 * A style whose name is BaseStyle's default name.
 */
package ui.style;

public final class DefaultStyle extends BaseStyle
{
	@Override
	public String getName()
	{
		return getDefaultName();
	}
}
