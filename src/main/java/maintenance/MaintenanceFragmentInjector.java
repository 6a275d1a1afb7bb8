package maintenance;

import app.customization.CustomizationCache;

/**
 * What the work-order component injects into MaintenanceFragment: the customization cache its labels read.
 */
public abstract class MaintenanceFragmentInjector {
    public static void inject(MaintenanceFragment target, CustomizationCache customizationManager) {
        target.setCustomizationManager(customizationManager);
    }
}
