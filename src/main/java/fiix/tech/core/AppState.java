package fiix.tech.core;

import android.content.Context;

import preferences.PreferencesProvider;

import fiix.tech.auth.AccountSessionManager;
import fiix.tech.network.sync2.Sync2;
import fiix.tech.network.sync2.single.SingleSyncType;

import org.greenrobot.eventbus.EventBus;

import sync.events.RemoteRef;
import sync.events.SiteChangedEvent;

/**
 * Application-wide state: the environment, feature flags and the selected site.
 */
public abstract class AppState {

    /**
     * Set by setEnvironment; null until then.
     */
    private static String environment;

    public static String getEnvironment() {
        return environment;
    }

    public static void setEnvironment(final String env) {
        environment = env;
    }

    /**
     * Global UI switches, all read directly as static fields; setDebugLogging resets every one of
     * them.
     */
    public static abstract class FeatureFlags {
        public static boolean productionBuild = true;
        public static boolean showTimers;
        public static boolean showSyncStatus;
        public static boolean showAlerts;
        public static boolean showOfflineBanner;
        public static boolean showGroupHeaders;
        public static boolean showTags;
        public static boolean showTooltips;
        public static boolean showCodes;
        public static boolean showBanners;
        public static boolean showAttachments;
        public static boolean showLabels;
        public static boolean showLinks;
        public static boolean showSignatures;
        public static boolean showBadges;
        public static boolean showMeters;
        public static boolean showLocations;
        public static boolean showVendors;
        public static boolean showParts;
        public static boolean showCosts;
        public static boolean showHints;
        public static boolean showDueDates;
        public static boolean showAudit;
        public static boolean showGeoTags;
        public static boolean showRatings;
        public static boolean showStatusBadges;
        public static boolean showAssetTree;
        public static boolean showCalendar;
        public static boolean showLocks;
        public static boolean showHistory;
        public static boolean showMaps;
        public static boolean showDividers;
        public static boolean showPreviews;
        public static boolean showForms;
        public static boolean debugLogging;

        /**
         * Changing debug logging always calls applyBuildDefaults, so any flag set earlier by hand
         * is overwritten.
         */
        public static void setDebugLogging(final boolean debugLogging) {
            FeatureFlags.debugLogging = debugLogging;
            FeatureFlags.applyBuildDefaults();
        }

        /**
         * productionBuild is always the opposite of debugLogging. Flags set to debugLogging are on
         * only in debug; flags set to false stay off in both modes.
         */
        public static void applyBuildDefaults() {
            productionBuild = !debugLogging;
            // Default configuration of certain features for production vs debug.
            FeatureFlags.showTimers = debugLogging;
            FeatureFlags.showSyncStatus = debugLogging;
            FeatureFlags.showAlerts = debugLogging;
            FeatureFlags.showOfflineBanner = false;
            FeatureFlags.showGroupHeaders = false;
            FeatureFlags.showTags = debugLogging;
            FeatureFlags.showTooltips = debugLogging;
            FeatureFlags.showCodes = debugLogging;
            FeatureFlags.showBanners = debugLogging;
            // This field is declared after the method but is reset like the others.
            FeatureFlags.showAnnotations = false;
            FeatureFlags.showAttachments = false;
            FeatureFlags.showLabels = false;
            FeatureFlags.showLinks = false;
            FeatureFlags.showForms = debugLogging;
            FeatureFlags.showSignatures = debugLogging;
            FeatureFlags.showBadges = false;
            FeatureFlags.showMeters = false;
            FeatureFlags.showLocations = false;
            FeatureFlags.showVendors = false;
            FeatureFlags.showParts = false;
            FeatureFlags.showCosts = false;
            FeatureFlags.showHints = false;
            FeatureFlags.showDueDates = false;
            FeatureFlags.showAudit = false;
            FeatureFlags.showGeoTags = false;
            FeatureFlags.showRatings = false;
            FeatureFlags.showStatusBadges = debugLogging;
            FeatureFlags.showAssetTree = debugLogging;
            FeatureFlags.showCalendar = false;
            FeatureFlags.showLocks = false;
            FeatureFlags.showHistory = debugLogging;
            FeatureFlags.showMaps = false;
            FeatureFlags.showDividers = false;
            FeatureFlags.showPreviews = debugLogging;
        }

        /**
         * Declared apart from the other flags; applyBuildDefaults still resets it to false.
         */
        public static boolean showAnnotations;
    }

    /**
     * Keeps the selected site's remote id in shared preferences and tells listeners when it
     * changes.
     */
    public static abstract class SiteSelection2 {
        // Store the selected work site (by remote id) in the cache.
        private static final String ENV_SELECTED_SITE_REMOTE_ID =
                "fiix_env_selected_site_remote_id";

        /**
         * Returns the currently selected work site
         *
         * @return the remote id of the selected site, or an empty string
         */
        public static String getSelectedSiteId(final Context context) {
            // Returns an empty string, never null, when no site has been selected yet.
            return PreferencesProvider.getPreferences(context).getString(ENV_SELECTED_SITE_REMOTE_ID, "");
        }

        /**
         * The same as getSelectedSiteId, under the name the screens use.
         */
        public static String getSelectedSiteRemoteId(final Context context) {
            return getSelectedSiteId(context);
        }

        /**
         * Sets the currently selected site.
         *
         * @param remoteId remote id of the site to select
         */
        public static void setSelectedSiteId(final Context context, final String remoteId) {
            // The manager is created before the write; the account check below decides whether the
            // preference is synced to the server.
            final AccountSessionManager manager = new AccountSessionManager(context);

            // Store the selected site in the preferences
            PreferencesProvider.getPreferences(context).edit().putString(ENV_SELECTED_SITE_REMOTE_ID, remoteId).apply();

            // Sync the user preferences only when there is an account.
            if (manager.hasAccount()) {
                // Without an account there is nothing to sync, so the change stays only on the
                // device.
                Sync2.Companion.singleSync(context, SingleSyncType.UPDATE_USER_PREF);
            }

            // If there are any subscribers for the sticky event, or an earlier sticky event is
            // still held, make sure they're updated.
            if (EventBus.getDefault().hasSubscriberForEvent(RemoteRef.class)
                    || EventBus.getDefault().getStickyEvent(RemoteRef.class) != null) {
                // A sticky RemoteRef is posted when someone subscribes or one was posted before,
                // so later subscribers get the latest site; SiteChangedEvent is always posted, but
                // not sticky.
                EventBus.getDefault().postSticky(new RemoteRef(remoteId));
            }

            // Now announce the site change.
            EventBus.getDefault().post(new SiteChangedEvent(remoteId));
        }
    }

    /**
     * The selected site, under the name the site view model uses; the same store as SiteSelection2.
     */
    public static abstract class SiteSelection {
        public static String getSelectedSiteId(final Context context) {
            return SiteSelection2.getSelectedSiteId(context);
        }

        public static void setSelectedSiteId(final Context context, final String remoteId) {
            SiteSelection2.setSelectedSiteId(context, remoteId);
        }
    }
}
