package app.esignature;

import app.customization.CustomizationCache;
import fiix.tech.workorder.edit.WOEditActivity;

/**
 * What the work-order component injects into WOEditActivity: the customization cache its labels read.
 */
public abstract class WOEditActivityInjector {
    public static void inject(WOEditActivity target, CustomizationCache customizationManager) {
        target.setCustomizationManager(customizationManager);
    }
}
