/*
 * Tells whether the app runs as an instant app, caching the answer together with the application
 * context it was computed for. isInstantApp is synchronized, so one caller at a time reads and
 * writes the static cache. On Android O and later it asks the PackageManager; on older versions it
 * probes for a runtime class and treats a missing class as false.
 */
package app.permissions;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public abstract class InstantAppDetector {

	private static Context appContext;
	private static Boolean cachedInstantApp;

	public synchronized static boolean isInstantApp(Context context) {
		final Context applicationContext = context.getApplicationContext();
		// Reuse the cached answer only when asked about the same application context.
		if (appContext != null && cachedInstantApp != null && appContext == applicationContext) {
			return cachedInstantApp;
		}
		cachedInstantApp = null;
		if (PlatformVersion.isAtLeastO()) {
			cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
		} else {
			try {
				// Loads through the caller's context class loader, not the application context's.
				context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
				cachedInstantApp = true;
			} catch (ClassNotFoundException exception) {
				cachedInstantApp = false;
			}
		}
		// Saved only after the answer is set, so the cache check above matches only once both the
		// context and the answer are filled.
		appContext = applicationContext;
		return cachedInstantApp;
	}
}
