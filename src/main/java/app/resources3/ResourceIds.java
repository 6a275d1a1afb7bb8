/*
 * Exposes one fixed integer identifier as a compile-time constant.
 */
package app.resources3;

public abstract class ResourceIds {
    public static final int resourceId = 2131100541;
}
