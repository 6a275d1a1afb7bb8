/*
 * Runs push token registration as a foreground service. execIntent packs the token into an Intent
 * with the register action and starts the service in the foreground. onHandleIntent then promotes
 * the service with a notification, reads the token back and hands it to RegHelper, logging any
 * failure rather than rethrowing it. The foreground notification is removed once handling ends,
 * whether or not registration succeeded.
 */
package fiix.tech.network.fcm;

import android.app.IntentService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import fiix.tech.core.AppState;

import logging.Logger;

public class RegisterIntentService extends IntentService {

    private static final int REGISTER_INTENT_SERVICE_NOTIFICATION = 1;

    public static final String ACTION_REGISTER = "register";

    public RegisterIntentService() {
        super("FCM Registration Service");
    }

    public static void register(Context context, String token) {
        execIntent(context, token);
    }

    public static void execIntent(Context context, String token) {
        if (context != null) {
            if (AppState.FeatureFlags.showAssetTree) {
                Logger.d("Register instance: %s", token);
            }
            Intent intent = new Intent(context, RegisterIntentService.class);
            intent.setAction(ACTION_REGISTER);
            intent.putExtra("instance_id_token", token);
            // A service started through startForegroundService must call startForeground shortly
            // after it starts, which onHandleIntent does before any other work.
            context.startForegroundService(intent);
        } else {
            Logger.warn("Received a null context. Ignoring request.");
        }
    }

    private Notification getNotification() {
        return new NotificationCompat.Builder(
                RegisterIntentService.this,
                "fiix.notification.channel.ASSIGNMENTS")
                .build();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Only releases newer than TIRAMISU use the three-argument form, which declares the
        // short-service foreground type. Older releases use the two-argument form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            Logger.d("Starting service in foreground mode, using the new API.");
            startForeground(REGISTER_INTENT_SERVICE_NOTIFICATION, getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE);
        } else {
            Logger.d("Starting service in foreground mode, but not using the new API.");
            startForeground(REGISTER_INTENT_SERVICE_NOTIFICATION, getNotification());
        }
        if (AppState.FeatureFlags.showAssetTree && intent != null) {
            Logger.d("Register Service running: %s", intent.getAction());
        }
        // A null intent, or one with any other action, does nothing between the foreground start
        // and stop.
        if (intent != null && ACTION_REGISTER.equals(intent.getAction())) {
            String token = intent.getStringExtra("instance_id_token");
            if (token != null) {
                try {
                    if (AppState.FeatureFlags.showAssetTree) {
                        Logger.d("Sending registration to server: %s", token);
                    }
                    RegHelper.sendRegistrationToServer(getApplicationContext(), token);
                } catch (Exception e) {
                    Logger.error(e, "Unable to register device instance with server!");
                }
            } else {
                Logger.d("Token was null. skipping...");
            }
        }
        // Reached after both success and a caught failure. Passing true also removes the
        // notification as the service leaves the foreground state.
        stopForeground(true);
    }
}
