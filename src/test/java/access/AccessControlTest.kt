/*
 * Checks AccessControl's feature gating against in-memory flags chained tenant, then workOrders,
 * then editTask, each depending on the one before. A fake settings checker decides which flags are
 * on. Each test calls initialize before its queries and calls it again to switch settings, so
 * every assertion reads the settings passed most recently.
 */
package access

import fiix.featureflag.core.Feature
import fiix.featureflag.core.FeatureSettingsChecker
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AccessControlTest {

    /**
     * Flag is a plain class, so it compares by identity; the settings sets must hold these same
     * instances.
     */
    private class Flag(override val key: String, override val dependsOn: Feature? = null) : Feature {
        override val defaultValue = false
    }

    private val tenant = Flag("tenant")
    private val workOrders = Flag("workOrders", dependsOn = tenant)
    private val editTask = Flag("editTask", dependsOn = workOrders)

    /** Tenant settings: the flags switched on, and the flags switched on for one site. */
    private class Settings(
        private val on: Set<Feature>,
        private val onForSite: Set<Pair<Feature, String?>> = emptySet(),
    ) : FeatureSettingsChecker {
        override val version = 3
        // A site permission matches only the exact pair of flag and site id, so editTask on for
        // "site-2" says nothing about "site-1".
        override fun isEnabledFor(feature: Feature, siteId: String?) = (feature to siteId) in onForSite
        // Every flag is supported, so the answers depend only on the on and onForSite sets.
        override fun isSupported(feature: Feature) = true
        override fun isSettingEnabled(feature: Feature) = feature in on
    }

    @Test
    fun aFlagIsOffWhileItsParentIsOff() {
        // workOrders is switched on but its parent tenant is not, and the test expects workOrders
        // to be reported off.
        AccessControl.initialize(Settings(on = setOf(workOrders)))
        assertFalse(AccessControl.isEnabled(workOrders))

        AccessControl.initialize(Settings(on = setOf(tenant, workOrders)))
        assertTrue(AccessControl.isEnabled(workOrders))
    }

    @Test
    fun aSitePermissionGivesTheCallersDefaultUntilItsParentIsOn() {
        AccessControl.initialize(Settings(on = emptySet()))
        // With every parent off, isAllowed returns the caller's default of true, yet isEnabledFor
        // still reports false.
        assertTrue(AccessControl.isAllowed(editTask, "site-1", true))
        assertFalse(AccessControl.isEnabledFor(editTask, "site-1"))

        // With both parents on, the site grant decides: "site-2" is allowed and "site-1" is not,
        // even though the default is true.
        AccessControl.initialize(Settings(on = setOf(tenant, workOrders), onForSite = setOf(editTask to "site-2")))
        assertFalse(AccessControl.isAllowed(editTask, "site-1", true))
        assertTrue(AccessControl.isAllowed(editTask, "site-2", true))
    }
}
