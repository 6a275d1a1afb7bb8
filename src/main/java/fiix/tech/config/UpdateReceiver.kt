package fiix.tech.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory

// Receives notification that the app was updated to a new version and starts a first-time sync.
class UpdateReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Matched by string so that only the package-replaced broadcast triggers the sync.
         */
        private const val APP_UPDATE = "android.intent.action.MY_PACKAGE_REPLACED"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && intent.action == APP_UPDATE) {
            // A first-time sync is requested after an update, rather than an incremental one.
            Sync2.syncNow(context, SyncFactory.Request.FIRST_TIME)
        }
    }
}
