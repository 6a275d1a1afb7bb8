package fiix.tech.network.nonsync

import fiix.tech.network.SimpleResponseListener

/**
 * Sealed, so every request type lives in this package.
 */
sealed class ServiceRequest<T> {
  /** For Sync Response **/
  var serviceCall: (suspend () -> T)? = null

  /** For Async Response **/
  var asyncServiceCall: (SimpleResponseListener<Any?>) -> Unit = {}
}
