package app.edittask

import fiix.tech.auth.AuthManager

/** The signed-in account's manager, as the task editor names it. */
internal val AuthManager.instance: AuthManager get() = this
