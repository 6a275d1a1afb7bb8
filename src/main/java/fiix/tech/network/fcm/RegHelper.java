/*
 * Sends the device's push token to the server, but only when AuthManager reports an account and
 * the token is non-empty.
 */
package fiix.tech.network.fcm;

import app.util.StringUtils;

import android.content.Context;

import fiix.tech.auth.AuthManager;
import fiix.tech.config.Installation;
import fiix.tech.core.AppState;
import fiix.tech.network.FiixClient;

import logging.Logger;

public class RegHelper {

    public static void sendRegistrationToServer(Context context, String token) throws Exception {
        Logger.d("### Sending registration token to server.");
        // Without an account the method only logs and returns, and no client is created.
        if (AuthManager.getAccount(context) != null) {
            FiixClient fiixClient = new FiixClient(context);
            fiixClient.setBaseUrl(AppState.getEnvironment());
            if (StringUtils.isNotEmpty(token)) {
                // The installation id is sent as the instance key alongside the token. Exceptions
                // from registerInstance propagate to the caller.
                fiixClient.registerInstance(Installation.id(context), token);
            } else {
                Logger.warn("### Token was empty. Skipping registration.");
            }
        } else {
            Logger.d("### Client has no account to register with!");
        }
    }
}
