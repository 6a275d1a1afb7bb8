/*
 * Picks the SignatureAlgorithm for a token from its header.
 */
package security.jwt;

public interface SignatureAlgorithmResolver {
    SignatureAlgorithm resolve(Header header);
}
