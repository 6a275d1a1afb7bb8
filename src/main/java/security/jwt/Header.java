/*
 * Map of token header values, with the algorithm name read through getAlgorithm.
 */
package security.jwt;

import java.util.Map;

public interface Header extends Map {
    String getAlgorithm();
}
