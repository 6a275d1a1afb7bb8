package maintenance;

import app.customization.CustomizationCache;

/**
 * Injects the members of a {@link MaintenanceFragment} for the work-order graph
 * (DaggerWorkOrderComponent).
 */
public abstract class MaintenanceFragmentInjector {
    public static void inject(MaintenanceFragment instance, CustomizationCache customizationManager) {
        BindingHelper.bindSource(instance, customizationManager);
    }
}
