/*
 * Holds one static integer constant named ID, in an abstract class.
 */
package app.attachment.list;

public abstract class ResourceIds {

    public static final int ID = 2131099685;
}
