package app.edittask

import android.content.Context
import fiix.tech.auth.AuthManager

/** The signed-in user's id: the one whose work the log work form records. */
internal fun AuthManager.currentAccount(context: Context): String? = getUserId(context)
