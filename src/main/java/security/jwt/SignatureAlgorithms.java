/*
 * Holds one shared HMAC algorithm and one shared RSA algorithm, created once in the static
 * initializer on first use of the class; the private constructor blocks outside instantiation.
 */
package security.jwt;

import algorithms.HmacAlgorithm;
import algorithms.RsaAlgorithm;

public final class SignatureAlgorithms {
    public static final SignatureAlgorithm hmac;
    private static final SignatureAlgorithms instance;
    public static final SignatureAlgorithm rsa;

    static {
        SignatureAlgorithms signatureAlgorithms = new SignatureAlgorithms();
        instance = signatureAlgorithms;
        hmac = new HmacAlgorithm();
        rsa = new RsaAlgorithm();
    }

    private SignatureAlgorithms() {
    }
}
