/*
 * Creates MeterReadingViewModel for the ViewModelProvider, passing it the lot DAO from
 * DaoProviders for the stored context, and rejects any other class with IllegalArgumentException.
 */
package viewmodel.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fiix.storage.DaoProviders
import meterreading.MeterReadingViewModel

class CountViewModelFactory(private val context: Context): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MeterReadingViewModel::class.java)) {
            return MeterReadingViewModel(DaoProviders.provideLotDao(context)) as T
        }
        throw IllegalArgumentException("ViewModel class does not match ViewModel")
    }
}
