/*
 * Keeps one PermissionChecker per process in a static singleton. The first caller's context
 * decides which context the checker wraps, with the application context preferred whenever it is
 * non-null.
 */
package app.permissions;

import android.content.Context;

public class PermissionCheckerProvider {

	private static final PermissionCheckerProvider INSTANCE = new PermissionCheckerProvider();

	private PermissionChecker checker = null;

	public static PermissionChecker getChecker(Context context) {
		return INSTANCE.obtainChecker(context);
	}

	public final synchronized PermissionChecker obtainChecker(Context context) {
		if (this.checker == null) {
			// Runs only on the first call. Later calls ignore their context and get the same
			// checker.
			Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
			this.checker = new PermissionChecker(appContext);
		}
		return this.checker;
	}
}
