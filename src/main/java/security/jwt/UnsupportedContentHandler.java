/*
 * Partial ContentHandler that rejects signed claims, signed plaintext and unsigned plaintext by
 * throwing UnsupportedJwtException with a message naming the kind. Being abstract, it leaves
 * onUnsignedClaims to subclasses, so they accept only unsigned claims unless they override the
 * other methods.
 */
package security.jwt;

import io.jsonwebtoken.UnsupportedJwtException;

public abstract class UnsupportedContentHandler implements ContentHandler {
    @Override // security.jwt.ContentHandler
    public Object onSignedClaims(SignedContent jws) {
        throw new UnsupportedJwtException("Signed Claims JWSs are not supported.");
    }

    @Override // security.jwt.ContentHandler
    public Object onSignedContent(SignedContent jws) {
        throw new UnsupportedJwtException("Signed plaintext JWSs are not supported.");
    }

    @Override // security.jwt.ContentHandler
    public Object onUnsignedPlaintext(Content plaintext) {
        throw new UnsupportedJwtException("Unsigned plaintext JWTs are not supported.");
    }
}
