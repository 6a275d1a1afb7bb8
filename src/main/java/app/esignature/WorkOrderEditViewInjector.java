package app.esignature;

import app.customization.CustomizationCache;
import fiix.tech.workorder.edit.WorkOrderEditView;

/**
 * What the work-order component injects into WorkOrderEditView: the customization cache its labels read.
 */
public abstract class WorkOrderEditViewInjector {
    public static void inject(WorkOrderEditView target, CustomizationCache customizationManager) {
        target.setCustomizationManager(customizationManager);
    }
}
