/*
 * Named algorithm that signs a byte array and returns the signature bytes.
 */
package security.jwt;

public interface SignatureAlgorithm {
    String getName();

    byte[] sign(byte[] bArr);
}
