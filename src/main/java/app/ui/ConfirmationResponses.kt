/*
 * Only status 200 counts as success; any other code is false.
 */
package app.ui

import fiix.tech.network.model.ConfirmationResponse

val ConfirmationResponse.isSuccessful: Boolean
    get() = status == 200
