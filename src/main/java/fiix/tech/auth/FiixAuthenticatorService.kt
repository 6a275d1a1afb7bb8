package fiix.tech.auth

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.auth.AccountAuthenticator

/**
 * The Service that allows other apps on the device to authenticate with the app as an Android account.
 */
class FiixAuthenticatorService : Service() {
    /**
     * Each bind builds a new authenticator and returns its binder to the account framework.
     */
    override fun onBind(intent: Intent): IBinder {
        return AccountAuthenticator(this).iBinder
    }
}
