package app.permissions;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Helper class for checking if the calling app has the appropriate permissions.
 */
public class PermissionChecker {

	protected final Context context;

	public PermissionChecker(Context context) {
		this.context = context;
	}

	/**
	 * Same as {@link Context#checkCallingOrSelfPermission(String)} on the wrapped context.
	 *
	 * @return Returns {@link PackageManager#PERMISSION_GRANTED} if you are allowed access to
	 * the permission, or {@link PackageManager#PERMISSION_DENIED} if not.
	 */
	public int checkCallingOrSelfPermission(String permissionName) {
		return this.context.checkCallingOrSelfPermission(permissionName);
	}

	/**
	 * Checks the permission held by the named package, not by the calling process.
	 */
	public int checkPackagePermission(String permissionName, String packageName) {
		return context.getPackageManager().checkPermission(permissionName, packageName);
	}

	public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getApplicationInfo(packageName, flags);
	}

	public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
		// Throws NameNotFoundException if the package is unknown. The PackageManager is fetched
		// twice for the two lookups.
		return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
	}

	public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(packageName, flags);
	}

	/**
	 * Returns whether a given package is owned by the UID proposed as the candidate.
	 *
	 * @param uid The candidate UID to check.
	 * @param packageName The package to check ownership of.
	 * @return {@code true} if the package belongs to the candidate UID; {@code false} otherwise.
	 */
	public final boolean isPackageOwnedByUid(int uid, String packageName) {
		// With app ops, checkPackage throws SecurityException when uid does not own the package,
		// and that becomes false. A missing AppOpsManager throws NullPointerException, which is
		// not caught here.
		if (PlatformVersion.isAtLeastKitKat()) {
			try {
				AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
				if (appOpsManager == null) {
					throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
				} else {
					appOpsManager.checkPackage(uid, packageName);
					return true;
				}
			} catch (SecurityException exception) {
				return false;
			}
		} else {
			// Otherwise the uid's package list is searched. A null package name or a null list
			// gives false.
			String[] packages = context.getPackageManager().getPackagesForUid(uid);
			if (packageName != null && packages != null) {
				for (int i = 0; i < packages.length; i++) {
					if (packageName.equals(packages[i])) {
						return true;
					}
				}
			}
			return false;
		}
	}
}
