/*
 * Network attachment kinds, and without @Json names Moshi uses each constant's name as written.
 */
package fiix.tech.network.model.dto.types

enum class AttachmentTypeDto {
    IMAGE,
    DEFAULT_IMAGE,
    DIAGRAM,
    LOGO,
    DOCUMENT,
    LINK,
    NOTE,
    MAP,
    DEFAULT_MAP,
    BARCODE_SCAN,
    ESIGNATURE
}
