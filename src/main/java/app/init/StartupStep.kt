package app.init

import android.content.Context

/** A step of the app's start: set up, then started, each with the application context. */
interface StartupStep {
    fun setUp(context: Context)
    fun start(context: Context)
}

/** Handles a part of the app's start: set up, then started, each with the application context. */
interface StartupHandler {
    fun setUp(context: Context)
    fun start(context: Context)
}

/** Gives the label that names a target in the start's reports, or null for none. */
interface LabelProvider {
    fun label(target: Any): String?
}
