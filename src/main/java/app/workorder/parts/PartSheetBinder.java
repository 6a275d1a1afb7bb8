/*
 * Assigns the customization cache to a part sheet's package-private injector field.
 */
package app.workorder.parts;

import app.customization.CustomizationCache;

public abstract class PartSheetBinder
{
    public static void injectComponent(WorkOrderPartSheet target, CustomizationCache injector)
    {
        target.injector = injector;
    }
}
