/*
 * Turns three injected providers into a PartsListViewModel by resolving each one and passing the
 * results to PartsListViewModelModule.providePartsListViewModel. The components pass
 * DoubleCheck-wrapped providers in and wrap this provider in DoubleCheck too, so within one
 * component the repository, interactors and view model are each created once. This class itself
 * stores only references and repeats the full lookup on every get().
 */
package app.di;

import dagger.internal.Preconditions;
import app.stock.dao.StockRepository;
import javax.inject.Provider;

/**
 * Provider that builds a PartsListViewModel from an StockRepository, a StockInteractor and a
 * PartInteractor via PartsListViewModelModule.
 */
public final class PartsListViewModelProvider implements Provider<fiix.tech.part.PartsListViewModel> {
  private final PartsListViewModelModule viewModelModule;

  private final Provider<StockRepository> dataSourceProvider;

  private final Provider<fiix.tech.part.StockInteractor> stockInteractorProvider;

  private final Provider<fiix.tech.part.PartInteractor> partInteractorProvider;

  public PartsListViewModelProvider(PartsListViewModelModule viewModelModule,
      Provider<StockRepository> dataSourceProvider,
      Provider<fiix.tech.part.StockInteractor> stockInteractorProvider,
      Provider<fiix.tech.part.PartInteractor> partInteractorProvider) {
    this.viewModelModule = viewModelModule;
    this.dataSourceProvider = dataSourceProvider;
    this.stockInteractorProvider = stockInteractorProvider;
    this.partInteractorProvider = partInteractorProvider;
  }

  @Override
  public fiix.tech.part.PartsListViewModel get() {
    // Argument order matches the module method: repository, stock interactor, then part
    // interactor, and all three are fetched before the module is called.
    return providePartsListViewModel(viewModelModule, dataSourceProvider.get(), stockInteractorProvider.get(), partInteractorProvider.get());
  }

  public static PartsListViewModelProvider create(PartsListViewModelModule viewModelModule,
      Provider<StockRepository> dataSourceProvider,
      Provider<fiix.tech.part.StockInteractor> stockInteractorProvider,
      Provider<fiix.tech.part.PartInteractor> partInteractorProvider) {
    return new PartsListViewModelProvider(viewModelModule, dataSourceProvider, stockInteractorProvider, partInteractorProvider);
  }

  public static fiix.tech.part.PartsListViewModel providePartsListViewModel(
      PartsListViewModelModule instance, StockRepository dataSource,
      fiix.tech.part.StockInteractor stockInteractor, fiix.tech.part.PartInteractor partInteractor) {
    // A null from the module becomes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePartsListViewModel(dataSource, stockInteractor, partInteractor));
  }
}
