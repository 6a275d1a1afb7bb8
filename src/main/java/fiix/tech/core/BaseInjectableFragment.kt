package fiix.tech.core

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import app.di2.AppComponent
import sync.events.SiteChangedEvent
import sync.events.SyncCompletedEvent
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.auth.AuthManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tracking.AnalyticsScreen

/**
 * The most generic class for a Fiix Fragment that also supports DI, referred to as "injection" for short.
 *
 *
 * Sub-classes set [componentInjectable] and retrieve it through [getComponent]; the root of the
 * object graph is available from [getAppComponent].
 */
abstract class BaseInjectableFragment : BaseAssetFragment(), AnalyticsScreen {

    protected var viewNameId: Int = 0
    private var viewNameAnalytics: String = ""

    lateinit var componentInjectable: Marker
        protected set

    /**
     * Returns the [AppComponent] of the hosting application. This is needed so that this
     * object can also tie in to the existing object graph.
     *
     * @return The root from which to start looking for existing object/dependencies.
     */
    fun getAppComponent(): AppComponent {
        val application = activity?.application
        // Throws if the fragment is detached, since the null activity application is cast without
        // a check.
        return (application as FiixBaseApplication).appComponent
    }

    /**
     * Returns the Component for this Fragment (in order to continue the Object Injection)
     *
     * @return The Component created for this Fragment
     */
    protected inline fun <reified T : Marker> getComponent(): T {
        // Unchecked cast; a mismatched type fails only where the result is used, and an unset
        // componentInjectable throws.
        return componentInjectable as T
    }

    /**
     * Debug logging hook; it currently does nothing.
     */
    private fun logMessage(message: String?) {
    }

    override fun getFiixAnalyticsLabel(): String {
        return viewNameAnalytics
    }

    open fun getViewName(): Int {
        return viewNameId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedSiteId = AppState.SiteSelection2.getSelectedSiteRemoteId(context)
    }

    protected open fun onSiteChanged(siteId: String) {
        // Implement in sub-classes!.
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSiteChangedEvent(siteEvent: SiteChangedEvent) {
        // A null site id becomes an empty string, and onSiteChanged is still called with it.
        selectedSiteId = siteEvent.getSiteId() ?: ""
        logMessage("Site Changed: " + selectedSiteId)
        onSiteChanged(selectedSiteId)
    }

    /**
     * Shows a non-cancelable dialog whose only button logs out, whenever the tenant setting asks
     * for it.
     */
    protected open fun onSyncCompleted() {
        // Only call force log out if $fiix_prefs_logout is true on settings store.
        if (TenantSettingsStore(requireContext()).getBooleanSetting("fiix_prefs_logout")) {
            AlertDialog.Builder(requireContext()).setMessage(AppStrings.forced_logout_message)
                .setPositiveButton(AppStrings.forced_logout_button) { _: DialogInterface?, _: Int ->
                    AuthManager.logout(requireContext())
                }.setCancelable(false).show()
        }
    }

    /**
     * Not sticky, so sync completions posted while this fragment is stopped are not delivered
     * later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncCompletedEvent(syncEvent: SyncCompletedEvent) {
        logMessage("Sync Completed")
        onSyncCompleted()
    }

    /** The root component, as the screens read it. */
    val appComponent: AppComponent
        @JvmName("appComponentValue") get() = getAppComponent()

    @JvmName("assignComponentInjectable")
    fun setComponentInjectable(component: Marker) {
        componentInjectable = component
    }
}
