package workorder.list;

import app.customization.CustomizationCache;

/**
 * Injects the members of the work order list for the work-order graph (DaggerWorkOrderComponent):
 * the customization cache, which its view model's factory needs before the view model is first
 * read.
 */
public abstract class WorkOrderListFragmentInjector {
    public static void inject(WorkOrderListFragment instance, CustomizationCache customizationManager) {
        instance.customizationManager = customizationManager;
    }
}
