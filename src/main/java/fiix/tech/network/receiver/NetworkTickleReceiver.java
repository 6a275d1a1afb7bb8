/*
 * Broadcast receiver that reacts to connectivity-change broadcasts and ignores every other action
 * apart from an optional debug log. On a connectivity change it works out whether the connection
 * is metered and records that in analytics, log breadcrumbs and Crashlytics. It then posts a
 * sticky ONLINE or OFFLINE sync-state event on the default EventBus. Debug logging happens only
 * while the showBanners feature flag is on.
 */
package fiix.tech.network.receiver;

import sync.events.SyncStateEvent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.analytics.AnalyticsTracker;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fiix.tech.core.AppState;
import fiix.tech.network.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;

import diagnostics.LogBreadcrumbs;

public class NetworkTickleReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();

    if (AppState.FeatureFlags.showBanners) {
      Logger.d("Network tickle action: %s", action);
    }

    // Broadcast for connectivity-changed notification
    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
      // Both extras default to false when absent, and they feed only the debug log line below.
      boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
      boolean isFailover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);

      if (AppState.FeatureFlags.showBanners) {
        Logger.d("Network connection state (down=" + noConnectivity + ", failover=" + isFailover
          + ") changed to: " + NetworkUtil.getNetworkTypeName(NetworkUtil.getNetworkType(context)));
      }

      // Online state comes from NetworkUtil's own check, not from the broadcast's no-connectivity
      // extra.
      boolean isOnline = NetworkUtil.checkNetworkActive(context);
      // The same "true" or "false" string goes to all three diagnostic sinks.
      String isMetered = Boolean.toString(NetworkUtil.isMeteredConnection(context));
      AnalyticsTracker.INSTANCE.setMeteredConnection(context, isMetered);
      LogBreadcrumbs.setValue("METERED_CONNECTION", isMetered);
      FirebaseCrashlytics.getInstance().setCustomKey("METERED_CONNECTION", isMetered);
      if (isOnline) {
        // A sticky post keeps the latest state, so subscribers that register later still receive
        // it.
        EventBus.getDefault().postSticky(new SyncStateEvent(SyncStateEvent.SyncState.ONLINE, null));
      } else {
        EventBus.getDefault().postSticky(new SyncStateEvent(SyncStateEvent.SyncState.OFFLINE, null));
      }
    }
  }
}
