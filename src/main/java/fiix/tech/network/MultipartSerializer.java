/*
 * Adds nothing to JsonSerializer; it is a distinct type with the same behavior.
 */
package fiix.tech.network;

import fiix.storage.JsonSerializer;

public class MultipartSerializer extends JsonSerializer {
}
