/*
 * Kinds of owner an attachment row can be filed under.
 */
package app.attachment.db;

public enum OwnerType {
    ORPHAN,
    ASSET, WORK_ORDER, PART
}
