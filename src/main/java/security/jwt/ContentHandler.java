/*
 * Callback with one method per token kind: signed or unsigned, claims or plaintext.
 */
package security.jwt;

public interface ContentHandler {
    Object onSignedClaims(SignedContent signedContent);

    Object onSignedContent(SignedContent signedContent);

    Object onUnsignedClaims(Content content);

    Object onUnsignedPlaintext(Content content);
}
