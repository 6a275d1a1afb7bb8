/*
 * Holds one int id, assigned a literal in the static initializer.
 */
package fiix.tech.assets;

public abstract class IntegerIds {
    public static final int integerId;

    static {
        integerId = 2132083423;
    }
}
