/*
 * Creates PartsListViewModel objects from four dependencies: a stock repository, a stock
 * interactor, a part interactor and a set of coroutine dispatchers. create and the constructor
 * only keep the providers. get resolves all four and passes them to newInstance, which calls the
 * view model constructor.
 */
package fiix.tech.part;

import dispatch.CoroutineDispatchers;

import javax.inject.Provider;

import app.stock.dao.StockRepository;

public final class PartsListViewModel_Factory implements Provider<PartsListViewModel> {
  private final Provider<StockRepository> stockRepositoryProvider;

  private final Provider<StockInteractor> stockInteractorProvider;

  private final Provider<PartInteractor> partInteractorProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public PartsListViewModel_Factory(Provider<StockRepository> stockRepositoryProvider,
      Provider<StockInteractor> stockInteractorProvider,
      Provider<PartInteractor> partInteractorProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.stockRepositoryProvider = stockRepositoryProvider;
    this.stockInteractorProvider = stockInteractorProvider;
    this.partInteractorProvider = partInteractorProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public PartsListViewModel get() {
    // Every call resolves the providers in field order and builds a new view model, so callers
    // that want one shared instance must keep the result themselves.
    return newInstance(stockRepositoryProvider.get(), stockInteractorProvider.get(), partInteractorProvider.get(), dispatchersProvider.get());
  }

  public static PartsListViewModel_Factory create(
      Provider<StockRepository> stockRepositoryProvider,
      Provider<StockInteractor> stockInteractorProvider,
      Provider<PartInteractor> partInteractorProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new PartsListViewModel_Factory(stockRepositoryProvider, stockInteractorProvider, partInteractorProvider, dispatchersProvider);
  }

  /**
   * Arguments are passed by position, so their order here must match the PartsListViewModel
   * constructor.
   */
  public static PartsListViewModel newInstance(StockRepository stockRepository,
      StockInteractor stockInteractor, PartInteractor partInteractor,
      CoroutineDispatchers dispatchers) {
    return new PartsListViewModel(stockRepository, stockInteractor, partInteractor, dispatchers);
  }
}
