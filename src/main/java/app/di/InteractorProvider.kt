/*
 * Creates part and stock interactors, each over a repository that DaoProviders supplies for the
 * given Context; of the two, only the part interactor also receives tenant settings.
 */
package app.di

import android.content.Context
import fiix.storage.DaoProviders
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.part.PartInteractor
import fiix.tech.part.StockInteractor

class InteractorProvider {
    fun providePartInteractor(context: Context, prefs: TenantSettingsStore): PartInteractor {
        val repository = DaoProviders.providePartRepository(context)
        return PartInteractor(repository, prefs)
    }

    fun provideStockInteractor(context: Context): StockInteractor {
        val repository = DaoProviders.provideStockRepository(context)
        return StockInteractor(repository)
    }
}
