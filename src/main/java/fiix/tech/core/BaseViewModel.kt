/*
 * Filters lists for view models and publishes the results, plus loading, error and empty-search
 * state, as LiveData. The two `searchList` overloads run the same filter. One runs in `bgScope`
 * and posts the matches into the caller's `MediatorLiveData`. The other runs on the calling thread
 * and returns them. Both post to `isSearchEmpty`.
 */
package fiix.tech.core

import dispatch.AuthSession
import dispatch.CoroutineDispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel(protected val dispatchers: CoroutineDispatchers = AuthSession()) :
    ViewModel() {
    private val _isSearchEmpty = MutableLiveData<Boolean>()
    val isSearchEmpty: LiveData<Boolean> get() = _isSearchEmpty
    val isLoading = MutableLiveData<Boolean>()
    protected val error = MutableLiveData<Any?>()
    /**
     * Replaced wholesale by `setScope`; a search launched earlier keeps running in the scope it
     * started in.
     */
    var bgScope = CoroutineScope(Dispatchers.IO)

    init {
        // a new load clears the previous error
        isLoading.observeForever {
            // Only a load starting (true) clears the error; turning false leaves any error posted
            // meanwhile in place.
            if (it) error.postValue(null)
        }
    }

    fun <T: Any> searchList(entityList: List<T>, filter: (T) -> Boolean, liveData: MediatorLiveData<List<T>>) {
        bgScope.launch {
            val results = mutableListOf<T>()
            entityList.forEach { entity ->
                if (filter(entity)) results.add(entity)
            }
            // Empty means items existed but none matched: 3 items with 0 matches posts true, while
            // an empty input list posts false.
            _isSearchEmpty.postValue(results.isEmpty() && entityList.isNotEmpty())
            liveData.postValue(results)
        }
    }

    fun <T: Any> searchList(entityList: List<T>, filter: (T) -> Boolean) : List<T> {
        val results = mutableListOf<T>()

        entityList.forEach { entity ->
            if (filter(entity)) results.add(entity)
        }

        // Posted rather than set, so observers see it later, possibly after the caller has already
        // used the returned list.
        _isSearchEmpty.postValue(results.isEmpty() && entityList.isNotEmpty())
        return results
    }

    fun setScope(scope: CoroutineContext) {
        bgScope = CoroutineScope(scope)
    }

    fun setSearchEmpty() {
        _isSearchEmpty.postValue(false)
    }
}
