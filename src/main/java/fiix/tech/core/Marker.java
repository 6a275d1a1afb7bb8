/*
 * Empty interface that declares no methods or constants.
 */
package fiix.tech.core;

public interface Marker {
}
