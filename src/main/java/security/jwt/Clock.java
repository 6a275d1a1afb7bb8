/*
 * Supplies the current time as a Date through one method.
 */
package security.jwt;

import java.util.Date;

public interface Clock {
    Date now();
}
