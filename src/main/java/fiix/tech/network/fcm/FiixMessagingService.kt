/*
 * Receives Firebase Cloud Messaging callbacks for the app. New registration tokens are passed to
 * RegisterIntentService.register. Each incoming message is turned into a work order notification
 * and stored. When the message's data payload carries a SYNC_ALL action, an immediate sync is
 * started.
 */
package fiix.tech.network.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.notification.NotificationStore
import app.workorder.notification.WorkOrderMessageMapper
import fiix.tech.core.AppState
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import logging.Logger

class FiixMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.logger.debug("Received FCM registration token.")
        // Registration failures are caught and logged so that an exception from register does not
        // escape the token callback.
        try {
            RegisterIntentService.register(applicationContext, token)
        } catch (e: Exception) {
            Logger.logger.error(e, "Couldn't register FCM registration token with server!")
        }
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        Logger.logger.warn("Messages deleted by FCM, requesting a full sync.")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The full message metadata is logged only while the showAssetTree feature flag is on.
        if (AppState.FeatureFlags.showAssetTree) {
            Logger.logger.debug(
                "Incoming Message: " +
                    "\nid=${remoteMessage.messageId}, " +
                    "\ntype=${remoteMessage.messageType}, " +
                    "\ncollapseKey=${remoteMessage.collapseKey}, " +
                    "\nsentTime=${remoteMessage.sentTime}, " +
                    "\nttl=${remoteMessage.ttl}, " +
                    "\nto=${remoteMessage.to}, " +
                    "\nfrom=${remoteMessage.from}"
            )
        }
        val data = remoteMessage.data

        // Every message is mapped and added to NotificationStore before its action is checked,
        // whether or not it carries an action.
        val workOrderNotification = WorkOrderMessageMapper.toWorkOrderNotification(remoteMessage)
        NotificationStore.add(workOrderNotification)

        // Messages without an "action" key never sync. A value such as "SYNC_ALL" matches the enum
        // name and triggers Sync2.syncNow with a MANUAL request. Any unrecognised value becomes
        // DEFAULT and does nothing.
        if (data.containsKey("action")) {
            val action = FcmDataAction.from(data["action"])
            Logger.logger.debug("Processing action: ${action.name}")
            if (action == FcmDataAction.SYNC_ALL) {
                Logger.logger.debug("Requesting a sync.")
                Sync2.syncNow(applicationContext, SyncFactory.Request.MANUAL)
            }
        }
        super.onMessageReceived(remoteMessage)
    }
}
