package app.workorder.parts;

import app.customization.CustomizationCache;

/**
 * What the work-order component injects into StockPickerFragment: the customization cache its labels read.
 */
public abstract class StockPickerFragmentInjector {
    public static void inject(StockPickerFragment target, CustomizationCache customizationManager) {
        target.setCustomizationManager(customizationManager);
    }
}
