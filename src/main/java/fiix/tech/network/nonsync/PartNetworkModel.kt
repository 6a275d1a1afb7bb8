/*
 * Runs a stock patch as a sync request and reports the outcome to a caller-supplied LiveData as an
 * ItemSelection, inside a scope that cancel() can stop.
 */
package fiix.tech.network.nonsync

import app.data.DbError
import app.data.ItemSelection
import fiix.storage.LoadState
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class PartNetworkModel : NetworkModel() {
  private val job = SupervisorJob()
  /**
   * Adding the SupervisorJob makes it the scope's job, so cancel() stops every coroutine launched
   * here.
   */
  private var ioScope = CoroutineScope(Dispatchers.IO) + job

  fun cancel() {
    job.cancel()
  }

  fun patchStockQoH(request: StockQoHRequest,
                    response: MutableLiveData<ItemSelection>) {
    ioScope.launch(Dispatchers.Main) {
      // requestSync sets its state where it is called (the main thread); the request runs on IO.
      val willContinue = requestSync(request, this + Dispatchers.IO)
      // A null result (the call threw or was never set) and false both become SYNC_FAILED, and
      // only true gives Success.
      response.value =
        willContinue?.let {
          if (it) {
            ItemSelection.Success()
          } else {
            ItemSelection.Failure(DbError.SYNC_FAILED)
          }
        } ?: ItemSelection.Failure(DbError.SYNC_FAILED)

      // This replaces the in-progress state that requestSync set.
      state.value = LoadState.LOAD_COMPLETE
    }
  }
}
