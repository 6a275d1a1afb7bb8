package fiix.tech.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * An [AndroidViewModel] that contains:
 * * [isLoading] - A [MutableLiveData] which indicates whether or not the view model is loading.
 * To use, have the code that kicks off the loading set [isLoading] to true and have the method
 * that detects errors OR is detecting the completion of the load set [isLoading] to false.
 * * [error] - A [MutableLiveData] which contains the error info. It is cleared whenever
 * [isLoading] becomes true.
 */
abstract class LoadingErrorViewModel(application: Application): AndroidViewModel(application) {

    val isLoading = MutableLiveData<Boolean>()
    protected val error = MutableLiveData<Any?>()

    init {
        // Observes forever without ever removing the observer, so clearing the error lasts as long
        // as this view model object exists.
        isLoading.observeForever(Observer { loading ->
            if (loading) {
                // Clears only on true; setting false leaves any error set during the load in
                // place.
                error.value = null
            }
        })
    }
}
