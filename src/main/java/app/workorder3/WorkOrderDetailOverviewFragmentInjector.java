package app.workorder3;

import app.customization.CustomizationCache;

/**
 * What the work-order component injects into WorkOrderDetailOverviewFragment: the customization cache its labels read.
 */
public abstract class WorkOrderDetailOverviewFragmentInjector {
    public static void inject(WorkOrderDetailOverviewFragment target, CustomizationCache customizationManager) {
        target.setCustomizationManager(customizationManager);
    }
}
