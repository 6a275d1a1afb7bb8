/*
 * Base dialog fragment that keeps the selected site's remote id in step with the stored selection
 * and reacts to EventBus events. The id is read from preferences at create and again at each
 * resume. The fragment is registered on the bus only between onResume and onPause. A RemoteRef
 * event replaces the id and calls the subclass's refreshData. A sync-completed event calls the
 * overridable onSyncRefresh hook, so subclasses need not add their own subscriber.
 */
package fiix.tech.core;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import tracking.AnalyticsScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import sync.events.AuthFailedEvent;
import sync.events.RemoteRef;
import sync.events.SyncCompletedEvent;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Base dialog fragment that tracks the selected site and listens for bus events.
 */
public abstract class BaseFragment extends DialogFragment implements AnalyticsScreen {

    protected String siteRemoteId;
    private Context themedContext;
    private final List listeners = new ArrayList<>();

    public abstract void refreshData();

    // An override hook for children without impacting the bus subscribers
    public void onSyncRefresh() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the host is an AppCompatActivity; any other host makes this cast throw
        // ClassCastException.
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // The action bar's themed context is preferred; without an action bar the plain
            // fragment context is kept.
            themedContext = actionBar.getThemedContext();
        } else {
            themedContext = getContext();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationFailedEvent(AuthFailedEvent event) {
        if (AppState.FeatureFlags.debugLogging) {
            Logger.debug("Dialog Fragment: Authentication failed...");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        siteRemoteId = AppState.SiteSelection2.getSelectedSiteId(getContext());
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read before registering, because RemoteRef events posted while paused were not
        // received.
        siteRemoteId = AppState.SiteSelection2.getSelectedSiteId(getContext());
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSiteChangedEvent(RemoteRef event) {
        // Takes the posted id as is; the held id and the stored preference can differ until the
        // next resume re-reads it.
        siteRemoteId = event.remoteId;
        if (AppState.FeatureFlags.debugLogging) {
            Logger.debug("Site Changed: %s", siteRemoteId);
        }
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncCompletedEvent(SyncCompletedEvent event) {
        if (AppState.FeatureFlags.debugLogging) {
            Logger.debug("Sync Completed.");
        }
        onSyncRefresh();
    }
}
