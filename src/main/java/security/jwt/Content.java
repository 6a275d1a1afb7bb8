/*
 * Holds a parsed token's payload, returned untyped by getContent.
 */
package security.jwt;

public interface Content {
    Object getContent();
}
