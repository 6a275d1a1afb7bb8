/*
 * Declares an empty abstract base type with no members.
 */
package fiix.tech.network.fcm;

public abstract class FcmBase {
}
