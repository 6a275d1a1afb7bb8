/*
 * Holds a flag whose isEnabled check returns false on every call.
 */
package app.util2;

public final class ConstantFlag {
    public final boolean isEnabled() {
        return false;
    }
}
