/*
 * Assigns the given CustomizationCache to the activity's dataRepository field; the class holds
 * only this static helper.
 */
package fiix.tech;

import app.customization.CustomizationCache;

public abstract class TechActivityMembersInjector {
    public static void injectActivityDependency(TechActivity activity,
                                                CustomizationCache customizationCache) {
        activity.dataRepository = customizationCache;
    }
}
