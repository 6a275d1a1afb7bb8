package app.workorder.parts;

import app.customization.CustomizationCache;

/**
 * What the work-order component injects into WorkOrderPartsFragment: the customization cache its labels read.
 */
public abstract class WorkOrderPartsFragmentInjector {
    public static void inject(WorkOrderPartsFragment target, CustomizationCache customizationManager) {
        target.setCustomizationManager(customizationManager);
    }
}
