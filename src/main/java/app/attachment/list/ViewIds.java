/*
 * Gives the file list rows their view ids as constants, each copied from the R.id entry of the
 * same upper-case name; for example, NAME_TEXT holds R.id.NAME_TEXT.
 */
package app.attachment.list;

import fiix.tech.R;

/**
 * Ids of the app's id resources, under the names this code uses for them.
 */
public abstract class ViewIds {
    public static final int ACTION_VIEW = R.id.ACTION_VIEW;
    public static final int CONTAINER = R.id.CONTAINER;
    public static final int DATE_TEXT = R.id.DATE_TEXT;
    public static final int FILE_TYPE_TEXT = R.id.FILE_TYPE_TEXT;
    public static final int ID = R.id.ID;
    public static final int IMAGE = R.id.IMAGE;
    public static final int INDICATOR = R.id.INDICATOR;
    public static final int LINK_TEXT = R.id.LINK_TEXT;
    public static final int NAME_TEXT = R.id.NAME_TEXT;
    public static final int NOTES_TEXT = R.id.NOTES_TEXT;
    public static final int SIZE_TEXT = R.id.SIZE_TEXT;
}
