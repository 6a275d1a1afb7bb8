/*
 * Sends only ERROR-priority log calls to Crashlytics: the message always, and the throwable when
 * one is present.
 */
package app.site

import android.util.Log
import logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogTree : Logger.Tree() {
    
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority != Log.ERROR) return
        
        FirebaseCrashlytics.getInstance().log(message)
        if (t != null) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }
}
