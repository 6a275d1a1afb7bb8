/*
 * Contract for a copyable, resettable style applied to float values at a given time.
 */
package ui.style;

public interface StyleSource
{
	StyleSource copy();

	String getLabel();

	void apply( long time, float[] values );

	void reset();

	String getName();

	void setLevel( int level );
	
	void setRange( int start, int end );
}
