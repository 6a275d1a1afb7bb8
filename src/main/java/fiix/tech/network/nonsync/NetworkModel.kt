package fiix.tech.network.nonsync

import androidx.lifecycle.MutableLiveData
import fiix.storage.LoadState
import fiix.tech.network.SimpleResponseListener
import fiix.tech.network.util.SimpleError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

abstract class NetworkModel {
  val error = MutableLiveData<SimpleError?>()
  val state = MutableLiveData<LoadState>()

  /**
   * Async Network call.
   * This will give a response through the listener passed to ServiceRequest.asyncServiceCall
   */
  fun <T> requestAsync(
    serviceRequest: ServiceRequest<T>,
    onResponse: (T?) -> Unit
  ) {
    state.postValue(LoadState.REQUEST_IN_PROGRESS)
    error.postValue(null)
    // The listener posts values, so it may be invoked from any thread.
    serviceRequest.asyncServiceCall.invoke(object : SimpleResponseListener<Any?> {
      override fun onFailure(error: SimpleError) {
        this@NetworkModel.error.postValue(error)
        state.postValue(LoadState.FAILURE)
      }

      override fun onSuccess(response: Any?) {
        // Unchecked cast; a response of the wrong type fails only where the caller uses it.
        onResponse.invoke(response as T)
        state.postValue(LoadState.SUCCESS)
      }
    })
  }

  /**
   * Sync Network call.
   * This will give a response simply as a return value, without a listener
   */
  suspend fun <T> requestSync(serviceRequest: ServiceRequest<T>, scope: CoroutineScope): T? {
    // setValue must run on the main thread, so callers must start this there.
    state.setValue(LoadState.REQUEST_IN_PROGRESS)
    error.setValue(null)
    return scope.async {
      try {
        // With no serviceCall set, the result is null.
        serviceRequest.serviceCall?.invoke()
      } catch (exception: Exception) {
        null
      }
    }.await()
  }
}
