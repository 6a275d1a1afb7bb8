/*
 * Builds a PartsListViewModel from a stock repository and the stock and part interactors, exposing
 * the same construction under two method names.
 */
package app.di

import app.stock.dao.StockRepository
import fiix.tech.part.PartInteractor
import fiix.tech.part.PartsListViewModel
import fiix.tech.part.StockInteractor

class PartsListViewModelModule {
    fun createPartsListViewModel(
        stockRepository: StockRepository,
        stockInteractor: StockInteractor,
        partInteractor: PartInteractor
    ): PartsListViewModel {
        // Each call returns a new view model, because nothing here caches or shares instances.
        return PartsListViewModel(stockRepository, stockInteractor, partInteractor)
    }

    /** [createPartsListViewModel] under the name its provider calls it by. */
    fun providePartsListViewModel(
        stockRepository: StockRepository,
        stockInteractor: StockInteractor,
        partInteractor: PartInteractor
    ): PartsListViewModel = createPartsListViewModel(stockRepository, stockInteractor, partInteractor)
}
