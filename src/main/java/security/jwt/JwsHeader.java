/*
 * Header for signed tokens that also exposes the key id.
 */
package security.jwt;

public interface JwsHeader extends Header {
    String getKeyId();
}
