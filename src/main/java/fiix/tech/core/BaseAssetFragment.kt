package fiix.tech.core

import app.analytics.AnalyticsTracker
import android.app.Dialog
import android.content.DialogInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.WorkManager
import app.filter.DialogFactory
import sync.events.AssetNotFoundEvent
import sync.events.AssetRemoteRef
import fiix.ext.firstWord
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.core.permissions.PermissionFragment
import fiix.tech.network.sync2.single.SingleSyncType
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.util.DialogHelper

/**
 * The most generic class for a Fiix Fragment. This class is mainly used for Fragments that need
 * to handle the result of looking up an asset from a scanned QRCode.
 *
 *
 * Offers generic [onAssetFoundEvent] and [onAssetNotFoundEvent] handlers that sub-classes can
 * override, and tracks the result of each search.
 */
open class BaseAssetFragment : PermissionFragment() {
    private var dialog: Dialog? = null
    private var isFragmentVisible = false

    private val visibilityObserver = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
        isFragmentVisible = when (event) {
            Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> true
            else -> false
        }
    }

    protected var selectedSiteId: String = ""

    private var isSubscribedToEvents = true

    private fun hasUnfinishedSyncWork(): Boolean {
        // Checks every single-sync type by its unique work name; true as soon as one entry is
        // enqueued, blocked or running.
        for (singleAssetSyncType in SingleSyncType.values()) {
            // get() blocks the calling thread until WorkManager answers, and this runs from
            // onResume on the main thread.
            val workInfos = WorkManager.getInstance(requireContext()).getWorkInfosForUniqueWork(singleAssetSyncType.toString()).get()
            for (workInfo in workInfos) {
                // sync work that has not started or is started but unfinished counts as unfinished
                if (!workInfo.state.isFinished) return true
            }
        }

        return false
    }

    /**
     * Track the scanning and search (for Asset) result.
     *
     *
     * Called from the following methods:
     * [onAssetNotFoundEvent]
     * [onAssetFoundEvent]
     *
     * @param result Result of scanning an asset barcode/QRCode.
     * Possible values [AppStrings.analytics_result_asset_found] (for found) and
     * [AppStrings.analytics_result_asset_not_found] (for not found)
     */
    private fun trackAssetResult(result: String) {
        val categoryProperties = HashMap<String, String>()
        categoryProperties[getString(AppStrings.analytics_property_category)] = getString(AppStrings.analytics_category_asset_scan)
        categoryProperties[getString(AppStrings.analytics_property_result)] = result

        AnalyticsTracker.trackEvent(requireContext(), getString(AppStrings.analytics_event_asset_scan), categoryProperties)
    }

    private fun showOpenAppDialog() {
        // Guards against stacking a second dialog when onResume runs again while one is still
        // visible.
        if (dialog?.isShowing == true) {
            return
        }

        dialog = DialogFactory.createMessageDialog(requireContext(),
                getString(AppStrings.upgrade_dialog_title),
                getString(AppStrings.upgrade_dialog_message),
                getString(AppStrings.upgrade_dialog_button),
                false) { _: DialogInterface?, _: Int ->
            IntentLauncher.openPlayStoreListing(requireContext(), "fiix.cmms.mobile")
        }
        // The dialog is not cancelable and cannot be dismissed by touching outside, so the store
        // button is the way forward; onPause dismisses it.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.show()
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered when it
     * registers in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun assetFoundEvent(assetFoundEvent: AssetRemoteRef) {
        onAssetFoundEvent(assetFoundEvent)
        // Removes the sticky event so it is not processed again when the fragment is restarted.
        EventBus.getDefault().removeStickyEvent(assetFoundEvent)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun assetNotFoundEvent(assetNotFoundEvent: AssetNotFoundEvent) {
        onAssetNotFoundEvent(assetNotFoundEvent)
        // Removes the sticky event so it is not processed again when the fragment is restarted.
        EventBus.getDefault().removeStickyEvent(assetNotFoundEvent)
    }

    /**
     * Handle the [AssetRemoteRef] event. This is generic implementation
     * that can be overridden.
     */
    open fun onAssetFoundEvent(event: AssetRemoteRef) {
        trackAssetResult(getString(AppStrings.analytics_result_asset_found))
        val site = event.remoteId
        // Site selection changes only when the event carries a remote id; the asset detail opens
        // either way.
        if (site != null) {
            AppState.SiteSelection2.setSelectedSiteId(requireContext(), site)
        }

        IntentLauncher.openAssetDetail(this.requireContext(), event.assetRemoteId)
    }

    /**
     * Handle the [AssetNotFoundEvent] event. This is generic implementation
     * that can be overridden.
     */
    open fun onAssetNotFoundEvent(event: AssetNotFoundEvent) {
        trackAssetResult(getString(AppStrings.analytics_result_asset_not_found))
        DialogHelper.showMessageFromResourceId(requireContext(), AppStrings.asset_not_found_message)
    }

    override fun onPause() {
        super.onPause()
        if ((dialog != null) && dialog!!.isShowing) {
            dialog!!.dismiss()
        }

        Logger.logger.log("Pausing fragment " + javaClass.name)
    }

    /**
     * Called onResume for a fragment. In addition to calling through to the super-type, it also
     * checks if [canDisplayUpgradeDialog] is true and if so, shows
     * the [showOpenAppDialog] dialog.
     */
    override fun onResume() {
        super.onResume()

        if (canDisplayUpgradeDialog()) {
            showOpenAppDialog()
        }
        Logger.logger.log("Resuming fragment " + javaClass.name)
    }

    protected open fun canDisplayUpgradeDialog(): Boolean {
        // Compares the first word of the session token with the tenant upgrade version, ignoring
        // case.
        val fiixPrefs = (requireContext().applicationContext as FiixBaseApplication).sessionToken.firstWord()
        val tenant = TenantSettingsStore(requireContext()).getStringSetting("fiix_app_upgrade_status_version")

        // The dialog needs a matching version, the upgrade flag set and no pending single-sync
        // work, so it is not shown mid-sync.
        return fiixPrefs.equals(tenant, true) &&
                TenantSettingsStore(requireContext()).getBooleanSetting("fiix_app_upgrade_status") &&
                !hasUnfinishedSyncWork()
    }

    override fun onStart() {
        super.onStart()
        selectedSiteId = AppState.SiteSelection2.getSelectedSiteRemoteId(context)
        // Adds the same observer on each onStart; adding an already registered observer has no
        // effect, so observers do not accumulate across restarts.
        viewLifecycleOwner.lifecycle.addObserver(visibilityObserver)
        // The flag is read at both register and unregister, so subclasses should call
        // subscribeToEvents before onStart and leave it unchanged until onStop.
        if (isSubscribedToEvents) {
            Logger.logger.log("register " + javaClass.name + " to EventBus")
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (isSubscribedToEvents) {
            Logger.logger.log("unregister " + javaClass.name + " to EventBus")
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Turns EventBus registration in onStart and onStop on or off for this fragment.
     */
    protected fun subscribeToEvents(subscribe: Boolean) {
        isSubscribedToEvents = subscribe
    }

}
