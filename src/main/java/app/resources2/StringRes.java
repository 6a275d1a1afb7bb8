/*
 * Holds two text int constants, inlined into callers at compile time.
 */
package app.resources2;

public abstract class StringRes {
    public static final int titleText = 2131755011;

    public static final int subtitleText = 2131755014;

}
