/*
 * Writes the given CustomizationCache straight into the fragment's package-visible
 * viewModelFactory field, which onCreate later reads.
 */
package app.statuspicker;

import app.customization.CustomizationCache;

public abstract class StatusPickerFragmentInjector {
    public static void injectFactory(StatusPickerFragment target, CustomizationCache factory){
        target.viewModelFactory = factory;
    }
}
