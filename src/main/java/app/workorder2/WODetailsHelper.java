/*
 * Static helper that stores a CustomizationCache in the given details activity's
 * customizationManager field, replacing any earlier value; a null cache is stored as is.
 */
package app.workorder2;

import app.customization.CustomizationCache;

import fiix.tech.workorder.detail.WODetailsActivity;

public abstract class WODetailsHelper {
    public static void attachModel(WODetailsActivity workOrderDetailsActivity, CustomizationCache customizationCache) {
        workOrderDetailsActivity.customizationManager = customizationCache;
    }
}
