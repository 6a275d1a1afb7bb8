package app.edittask;

import app.customization.CustomizationCache;

/**
 * What the work-order component injects into EditTaskFragment: the customization cache its labels read.
 */
public abstract class EditTaskFragmentInjector {
    public static void inject(EditTaskFragment target, CustomizationCache customizationManager) {
        target.setCustomizationManager(customizationManager);
    }
}
