/*
 * Lets a ViewModelProvider create ConnectivityViewModel with a possibly null connectivity manager.
 */
package factory

import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import network.status.ConnectivityViewModel

/**
 * Builds the ConnectivityViewModel that watches the given connectivity manager.
 */
class ConnectivityViewModelFactory(
    private val connectivityManager: ConnectivityManager?,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored: every request yields a ConnectivityViewModel, cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ConnectivityViewModel(connectivityManager) as T
}
