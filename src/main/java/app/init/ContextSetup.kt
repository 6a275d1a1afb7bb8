/*
 * Startup step whose start and setUp both do nothing with the given context.
 */
package app.init

import android.content.Context

class ContextSetup : StartupStep {

    override fun start(context: Context) {
    }

    override fun setUp(context: Context) {
    }
}
