/*
 * Formats authorization header values: a FiixBasic credential built from four identifiers, plus
 * conversion of tokens to and from the Bearer form.
 */
package fiix.tech.network;

import java.nio.charset.Charset;

import codec.Encoder;

/**
 * Builds the "FiixBasic" authorization value and converts bearer tokens.
 */

public class FiixBasic {

    private FiixBasic() {
        // nop
    }

    public static String basic(String appID, String userKey, String regID, String prodKey,
                               Charset charset) {
        // The values are joined with colons in the order userKey, prodKey, appID, regID, which
        // differs from the parameter order. Any colon inside a value passes through unchanged.
        String deviceInfo = userKey + ":" + prodKey + ":" + appID + ":" + regID;
        byte[] deviceInfoBytes = deviceInfo.getBytes(charset);
        String basicValue = Encoder.encode(deviceInfoBytes).asString();
        return "FiixBasic " + basicValue;
    }

    public static String basic(String appID, String userKey, String regID, String prodKey) {
        return basic(appID, userKey, regID, prodKey, Charset.forName("UTF8"));
    }

    public static String fromBearer(String bearerString) {
        // Removes every occurrence of "Bearer ", not only a leading one, and returns the input
        // unchanged when none is present.
        return bearerString.replace("Bearer ", "");
    }

    public static String toBearer(String bearerString) {
        return "Bearer " + bearerString;
    }
    
}
