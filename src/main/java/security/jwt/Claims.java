/*
 * Map of token claims with typed lookup and expiry and issue dates.
 */
package security.jwt;

import java.util.Date;
import java.util.Map;

public interface Claims extends Map {
    Object getClaim(String str, Class cls);

    Date getExpiration();

    Date getIssuedAt();
}
