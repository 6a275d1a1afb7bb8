/*
 * Base for search screens that relays SearchView query callbacks to a list of registered
 * listeners, tracks the selected site and reacts to EventBus events. On create, the site id is
 * copied from preferences. On resume, a changed stored selection is copied and posted as a sticky
 * RemoteRef. A RemoteRef event stores its id and calls the subclass's refreshAfterSiteChange. A
 * sync-completed event runs the logout check, which shows a dialog that cannot be dismissed when
 * the tenant's logout setting is on.
 */
package fiix.tech.core;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import app.ui.util.SearchViewConfigurator;

import tracking.AnalyticsScreen;

import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.auth.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import sync.events.AuthFailedEvent;
import sync.events.RemoteRef;
import sync.events.SyncCompletedEvent;

import logging.Logger;

public abstract class BaseSearchFragment extends BaseAssetFragment implements AnalyticsScreen {

    private Context themedContext;
    /**
     * Listeners are kept in the order they were added; addQueryListener skips one already present,
     * so each listener gets each callback once.
     */
    private final List<SearchView.OnQueryTextListener> queryListeners = new ArrayList<>();

    public void addQueryListener(SearchView.OnQueryTextListener listener) {
        if (!queryListeners.contains(listener)) {
            queryListeners.add(listener);
        }
    }

    /**
     * The returned listener reads queryListeners at callback time, so listeners added or removed
     * later are seen without rebuilding it.
     */
    public SearchView.OnQueryTextListener createQueryListener(final SearchView searchView) {
        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // IME options are applied again on every text change.
                SearchViewConfigurator.configureSearchImeOptions(searchView);
                boolean result = false;
                // Every listener runs, but only the last one's return value is reported; with no
                // listeners the result is false, meaning the event was not handled.
                for (SearchView.OnQueryTextListener listener : queryListeners) {
                    result = listener.onQueryTextChange(newText);
                }
                return result;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                boolean result = false;
                for (SearchView.OnQueryTextListener listener : queryListeners) {
                    result = listener.onQueryTextSubmit(query);
                }
                // Focus is cleared only after all listeners have seen the query; a null searchView
                // skips this step.
                if (searchView != null) {
                    searchView.clearFocus();
                }
                return result;
            }
        };
    }

    public void onSearchExpanded() {
    }

    public void onSearchCollapsed() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            themedContext = actionBar.getThemedContext();
        } else {
            Logger.warn("Unable to get themed context, using standard context instead.");
            themedContext = getContext();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationFailedEvent(AuthFailedEvent event) {
        if (AppState.FeatureFlags.debugLogging) {
            Logger.debug("Fragment: Authentication failed...");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSelectedSiteId(AppState.SiteSelection2.getSelectedSiteId(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when the stored selection differs from the held id, for example after another
        // screen picked a new site while this one was paused.
        if (!getSelectedSiteId().equals(AppState.SiteSelection2.getSelectedSiteId(getContext()))) {
            setSelectedSiteId(AppState.SiteSelection2.getSelectedSiteId(getContext()));
            // Sticky, so subscribers that register later still receive the new site.
            EventBus.getDefault().postSticky(new RemoteRef(getSelectedSiteId()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSiteChangedEvent(RemoteRef event) {
        setSelectedSiteId(event.remoteId);
        if (AppState.FeatureFlags.debugLogging) {
            Logger.debug("Site Changed: %s", getSelectedSiteId());
        }
        refreshAfterSiteChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncCompletedEvent(SyncCompletedEvent event) {
        if (AppState.FeatureFlags.debugLogging) {
            Logger.debug("Sync Completed.");
        }
        // Runs after every completed sync, so the logout dialog can appear again after each sync
        // while the setting stays on.
        confirmLogout();
    }

    public abstract void refreshAfterSiteChange();

    public void removeQueryListener(SearchView.OnQueryTextListener listener) {
        queryListeners.remove(listener);
    }

    public void confirmLogout() {
        final TenantSettingsStore restrictions = new TenantSettingsStore(requireContext());
        if (restrictions.getBooleanSetting("fiix_prefs_logout")) {
            // The dialog cannot be cancelled and has only a positive button, so the user's one way
            // out is to confirm, which logs them out.
            new AlertDialog.Builder(requireContext())
                    .setMessage(AppStrings.LOGOUT_MESSAGE)
                    .setPositiveButton(AppStrings.LOGOUT_CONFIRM,
                            (dialog, which) -> logoutConfirmed(dialog, which))
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * The dialog and button arguments are ignored; the logout runs through AuthManager with the
     * fragment's context.
     */
    private void logoutConfirmed(DialogInterface dialog, @SuppressWarnings("unused") int which) {
        AuthManager.instance.logout(requireContext());
    }
}
