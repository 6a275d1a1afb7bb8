/*
 * Asks the package manager whether the device declares the back-facing camera system feature.
 */
package fiix.tech.config;

import android.content.Context;
import android.content.pm.PackageManager;

public class Checks {

    public static boolean checkHasRearCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
