package workorder.list;

import app.customization.CustomizationCache;

/**
 * What the work-order component injects into WorkOrderListFragment: the customization cache its labels read.
 */
public abstract class WorkOrderListFragmentInjector {
    public static void inject(WorkOrderListFragment target, CustomizationCache customizationManager) {
        target.setCustomizationManager(customizationManager);
    }
}
