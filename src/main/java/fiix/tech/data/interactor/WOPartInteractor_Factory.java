package fiix.tech.data.interactor;

import di.DependencyProvider;

import app.stock.dao.StockRepository;

import app.part.dao.PartRepository;

import app.workorder5.WorkOrderPartService;

/**
 * Builds a WOPartInteractor from paired database and in-memory sources for stock, parts and work
 * order parts.
 */
public final class WOPartInteractor_Factory implements DependencyProvider<WOPartInteractor> {
  /**
   * Each pair shares a type, so the compiler cannot catch database and memory providers being
   * swapped within a pair.
   */
  private final DependencyProvider<StockRepository> dbStockRepositoryProvider;

  private final DependencyProvider<StockRepository> memoryStockRepositoryProvider;

  private final DependencyProvider<PartRepository> dbPartRepositoryProvider;

  private final DependencyProvider<PartRepository> memoryPartRepositoryProvider;

  private final DependencyProvider<WorkOrderPartService> dbWorkOrderPartRepositoryProvider;

  private final DependencyProvider<WorkOrderPartService> memoryWorkOrderPartRepositoryProvider;

  public WOPartInteractor_Factory(DependencyProvider<StockRepository> dbStockRepositoryProvider,
                                  DependencyProvider<StockRepository> memoryStockRepositoryProvider,
                                  DependencyProvider<PartRepository> dbPartRepositoryProvider,
                                  DependencyProvider<PartRepository> memoryPartRepositoryProvider,
                                  DependencyProvider<WorkOrderPartService> dbWorkOrderPartRepositoryProvider,
                                  DependencyProvider<WorkOrderPartService> memoryWorkOrderPartRepositoryProvider) {
    this.dbStockRepositoryProvider = dbStockRepositoryProvider;
    this.memoryStockRepositoryProvider = memoryStockRepositoryProvider;
    this.dbPartRepositoryProvider = dbPartRepositoryProvider;
    this.memoryPartRepositoryProvider = memoryPartRepositoryProvider;
    this.dbWorkOrderPartRepositoryProvider = dbWorkOrderPartRepositoryProvider;
    this.memoryWorkOrderPartRepositoryProvider = memoryWorkOrderPartRepositoryProvider;
  }

  @Override
  public WOPartInteractor get() {
    // Order matters: for each of stock, part and work order part, the database source comes before
    // the memory one, matching the WOPartInteractor constructor.
    return newInstance(dbStockRepositoryProvider.get(), memoryStockRepositoryProvider.get(), dbPartRepositoryProvider.get(), memoryPartRepositoryProvider.get(), dbWorkOrderPartRepositoryProvider.get(), memoryWorkOrderPartRepositoryProvider.get());
  }

  /**
   * Static entry point for wiring; equivalent to calling the constructor.
   */
  public static WOPartInteractor_Factory create(DependencyProvider<StockRepository> dbStockRepositoryProvider, DependencyProvider<StockRepository> memoryStockRepositoryProvider, DependencyProvider<PartRepository> dbPartRepositoryProvider, DependencyProvider<PartRepository> memoryPartRepositoryProvider, DependencyProvider<WorkOrderPartService> dbWorkOrderPartRepositoryProvider, DependencyProvider<WorkOrderPartService> memoryWorkOrderPartRepositoryProvider) {
    return new WOPartInteractor_Factory(dbStockRepositoryProvider, memoryStockRepositoryProvider, dbPartRepositoryProvider, memoryPartRepositoryProvider, dbWorkOrderPartRepositoryProvider, memoryWorkOrderPartRepositoryProvider);
  }

  /**
   * Builds from resolved instances in the same database-then-memory order per pair.
   */
  public static WOPartInteractor newInstance(StockRepository dbStockRepository, StockRepository memoryStockRepository, PartRepository dbPartRepository, PartRepository memoryPartRepository, WorkOrderPartService dbWorkOrderPartRepository, WorkOrderPartService memoryWorkOrderPartRepository) {
    return new WOPartInteractor(dbStockRepository, memoryStockRepository, dbPartRepository, memoryPartRepository, dbWorkOrderPartRepository, memoryWorkOrderPartRepository);
  }
}
