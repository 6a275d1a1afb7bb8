/*
 * Supplies WOPartInteractor instances from six providers arranged as database and in-memory pairs
 * for stock, parts and work-order parts. Each get call resolves all six and passes them through
 * newInstance to the interactor constructor. Because each pair shares one type, the order of
 * database before in-memory within a pair, and of stock, part and service across pairs, is fixed
 * only by position; a swap still compiles but gives each role the wrong store.
 */
package fiix.tech.data.interactor;

import javax.inject.Provider;

import app.stock.dao.StockRepository;

import app.part.dao.PartRepository;

import app.workorder5.WorkOrderPartService;

public final class WOPartInteractor_Factory implements Provider<WOPartInteractor> {
  private final Provider<StockRepository> dbStockRepositoryProvider;

  private final Provider<StockRepository> memoryStockRepositoryProvider;

  private final Provider<PartRepository> dbPartRepositoryProvider;

  private final Provider<PartRepository> memoryPartRepositoryProvider;

  private final Provider<WorkOrderPartService> dbWorkOrderPartRepositoryProvider;

  private final Provider<WorkOrderPartService> memoryWorkOrderPartRepositoryProvider;

  /**
   * Providers are only stored, so no repository or service is obtained until get is called.
   */
  public WOPartInteractor_Factory(Provider<StockRepository> dbStockRepositoryProvider,
                                  Provider<StockRepository> memoryStockRepositoryProvider,
                                  Provider<PartRepository> dbPartRepositoryProvider,
                                  Provider<PartRepository> memoryPartRepositoryProvider,
                                  Provider<WorkOrderPartService> dbWorkOrderPartRepositoryProvider,
                                  Provider<WorkOrderPartService> memoryWorkOrderPartRepositoryProvider) {
    this.dbStockRepositoryProvider = dbStockRepositoryProvider;
    this.memoryStockRepositoryProvider = memoryStockRepositoryProvider;
    this.dbPartRepositoryProvider = dbPartRepositoryProvider;
    this.memoryPartRepositoryProvider = memoryPartRepositoryProvider;
    this.dbWorkOrderPartRepositoryProvider = dbWorkOrderPartRepositoryProvider;
    this.memoryWorkOrderPartRepositoryProvider = memoryWorkOrderPartRepositoryProvider;
  }

  @Override
  public WOPartInteractor get() {
    // The order here must stay aligned with the parameter list of newInstance, which mirrors the
    // constructor.
    return newInstance(dbStockRepositoryProvider.get(), memoryStockRepositoryProvider.get(), dbPartRepositoryProvider.get(), memoryPartRepositoryProvider.get(), dbWorkOrderPartRepositoryProvider.get(), memoryWorkOrderPartRepositoryProvider.get());
  }

  /**
   * Takes exactly the constructor's arguments and serves as a static alternative to it.
   */
  public static WOPartInteractor_Factory create(Provider<StockRepository> dbStockRepositoryProvider, Provider<StockRepository> memoryStockRepositoryProvider, Provider<PartRepository> dbPartRepositoryProvider, Provider<PartRepository> memoryPartRepositoryProvider, Provider<WorkOrderPartService> dbWorkOrderPartRepositoryProvider, Provider<WorkOrderPartService> memoryWorkOrderPartRepositoryProvider) {
    return new WOPartInteractor_Factory(dbStockRepositoryProvider, memoryStockRepositoryProvider, dbPartRepositoryProvider, memoryPartRepositoryProvider, dbWorkOrderPartRepositoryProvider, memoryWorkOrderPartRepositoryProvider);
  }

  /**
   * Lets callers that already hold resolved repositories and services build an interactor without
   * providers.
   */
  public static WOPartInteractor newInstance(StockRepository dbStockRepository, StockRepository memoryStockRepository, PartRepository dbPartRepository, PartRepository memoryPartRepository, WorkOrderPartService dbWorkOrderPartRepository, WorkOrderPartService memoryWorkOrderPartRepository) {
    return new WOPartInteractor(dbStockRepository, memoryStockRepository, dbPartRepository, memoryPartRepository, dbWorkOrderPartRepository, memoryWorkOrderPartRepository);
  }
}
