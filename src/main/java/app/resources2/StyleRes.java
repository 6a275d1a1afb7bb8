/*
 * Holds four style int constants, inlined into callers at compile time, so a change needs callers
 * recompiled.
 */
package app.resources2;

public abstract class StyleRes {
    public static final int styleTitle = 2132082986;

    public static final int styleBody = 2132083420;

    public static final int styleCaption = 2132083423;

    public static final int styleButton = 2132083424;

}
