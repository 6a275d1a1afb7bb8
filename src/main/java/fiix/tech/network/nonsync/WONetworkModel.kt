package fiix.tech.network.nonsync

import androidx.lifecycle.MutableLiveData
import app.customfield.CustomFieldRepository
import app.customfield.toCustomFields
import fiix.storage.LoadState
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.network.util.HughException
import fiix.tech.network.util.SimpleError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Work order requests made outside sync. Requests start on the main thread (requestSync sets
 * LiveData values); database work goes to IO.
 */
class WONetworkModel : NetworkModel() {
  private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

  /** Posts the closed work orders (an empty list when the request fails). */
  fun retrieveClosedWO(request: ClosedWORequest, closedWorkOrders: MutableLiveData<List<FiixWorkorder>>) {
    scope.launch {
      val list = requestSync(request, this)
      closedWorkOrders.value = list ?: emptyList()
      state.value = if (list != null) LoadState.LOAD_COMPLETE else LoadState.FAILURE
    }
  }

  /** Stores the entity's custom field values from the server, then reports LOAD_COMPLETE. */
  fun retrieveCustomFields(request: CustomFieldsRequest, repository: CustomFieldRepository) {
    scope.launch {
      val result = requestSync(request, this)
      val responses = result?.getOrNull()
      if (responses != null) {
        withContext(Dispatchers.IO) { repository.saveFieldData(responses.flatMap { it.toCustomFields() }) }
        state.value = LoadState.LOAD_COMPLETE
      } else {
        val cause = result?.exceptionOrNull()
        error.value = if (cause is HughException) {
          SimpleError(SimpleError.getTypeFromNetworkError(cause.networkError), cause.compactError)
        } else {
          SimpleError(SimpleError.AUTH_UNKNOWN, cause?.message)
        }
        state.value = LoadState.FAILURE
      }
    }
  }
}
