/*
 * Injects a CustomizationCache into a MaintenanceFragment's customizationManager field.
 */
package maintenance;

import app.customization.CustomizationCache;

public abstract class BindingHelper {
    public static void bindSource(MaintenanceFragment fragmentBootP, CustomizationCache CustomizationCache) {
        fragmentBootP.customizationManager = CustomizationCache;
    }
}
