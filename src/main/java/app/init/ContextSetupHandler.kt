/*
 * Startup handler whose setUp and start both leave the context untouched.
 */
package app.init

import android.content.Context

class ContextSetupHandler : StartupHandler {

    override fun setUp(context: Context) { }

    override fun start(context: Context) { }
}
