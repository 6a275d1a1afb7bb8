/*
 * Kinds of attachment, with a MIME-type mapping.
 */
package app.attachment.db;

public enum AttachmentType {
    IMAGE, DEFAULT_IMAGE, DIAGRAM, LOGO, DOCUMENT, LINK, NOTE, MAP, DEFAULT_MAP, BARCODE_SCAN, ESIGNATURE;

    /**
     * "image/png" gives IMAGE; null, "IMAGE/PNG" or "application/pdf" give DOCUMENT.
     */
    public static AttachmentType fromMimeType(String uriMimeType) {
        if (uriMimeType != null && uriMimeType.startsWith("image/")) {
            return IMAGE;
        }
        return DOCUMENT;
    }
}
