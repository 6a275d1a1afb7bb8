package app.esignature;

import app.customization.CustomizationCache;
import fiix.tech.workorder.edit.WorkOrderEditFragment;

/**
 * What the work-order component injects into WorkOrderEditFragment: the customization cache its labels read.
 */
public abstract class WorkOrderEditFragmentInjector {
    public static void inject(WorkOrderEditFragment target, CustomizationCache customizationManager) {
        target.setCustomizationManager(customizationManager);
    }
}
