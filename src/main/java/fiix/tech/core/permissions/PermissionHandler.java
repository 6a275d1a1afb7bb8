/*
 * Declares a check for whether permissions are held and a request for permissions that takes a
 * request code, a rationale text resource and a callback.
 */
package fiix.tech.core.permissions;

import permissions.PermissionCallback;

public interface PermissionHandler {
    boolean checkHasPermissions(String... permissions);

    void doRequestPermissions(int requestCode, int rationalTextResourceId, PermissionCallback callback, String... permissions);
}
