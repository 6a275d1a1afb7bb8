package codec;

import android.util.Base64;

/**
 * Base64 encoding of a byte array (standard alphabet, padded, on one line).
 */
public final class Encoder {

    private final byte[] encoded;

    private Encoder(byte[] encoded) {
        this.encoded = encoded;
    }

    public static Encoder encode(byte[] bytes) {
        return new Encoder(Base64.encode(bytes, Base64.NO_WRAP));
    }

    public String asString() {
        return new String(encoded, java.nio.charset.StandardCharsets.US_ASCII);
    }
}
