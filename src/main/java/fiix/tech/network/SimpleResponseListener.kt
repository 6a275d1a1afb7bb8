/*
 * Callback pair: onSuccess gets the typed response, onFailure a SimpleError.
 */
package fiix.tech.network

import fiix.tech.network.util.SimpleError

interface SimpleResponseListener<T> {
  fun onSuccess(response: T)
  fun onFailure(error: SimpleError)
}
