/*
 * Content subtype with no added methods, passed to the signed handler callbacks.
 */
package security.jwt;

public interface SignedContent extends Content {
}
