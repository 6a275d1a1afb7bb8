package sync.events

import androidx.annotation.StringRes

/**
 * Posted when the user must sign in again; with [showDialog] the message [messageResId] is shown
 * first.
 */
class AuthExpiredEvent(val showDialog: Boolean = false, @StringRes val messageResId: Int = 0)
