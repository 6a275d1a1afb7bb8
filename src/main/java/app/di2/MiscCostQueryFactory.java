/*
 * Yields a MiscCostQuery that UseCaseModule builds from a MiscCostSyncManager. Construction only
 * records the module and the provider; get() resolves the sync manager and delegates to the static
 * method, which enforces a non-null result.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import repository.MiscCostSyncManager;
import workorder.cost.MiscCostQuery;

/**
 * Provides MiscCostQuery through provideMiscCostQuery, the non-in-memory counterpart of
 * InMemoryMiscCostQueryFactory.
 */
public final class MiscCostQueryFactory implements Provider<MiscCostQuery> {
  private final UseCaseModule component;

  /**
   * This provider is queried once per get(), so each query is built over the sync manager it
   * returns at that call.
   */
  private final Provider<MiscCostSyncManager> miscCostSyncManagerProvider;

  public MiscCostQueryFactory(UseCaseModule component,
      Provider<MiscCostSyncManager> miscCostSyncManagerProvider) {
    this.component = component;
    this.miscCostSyncManagerProvider = miscCostSyncManagerProvider;
  }

  public static MiscCostQueryFactory create(UseCaseModule component,
      Provider<MiscCostSyncManager> miscCostSyncManagerProvider) {
    return new MiscCostQueryFactory(component, miscCostSyncManagerProvider);
  }

  /**
   * Any misc-cost query wired through this factory sees the module's provideMiscCostQuery
   * result.
   */
  public static MiscCostQuery provideMiscCostQuery(UseCaseModule component,
      MiscCostSyncManager miscCostSyncManager) {
    // A null return from the module surfaces as a NullPointerException from
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(component.provideMiscCostQuery(miscCostSyncManager));
  }

  @Override
  public MiscCostQuery get() {
    return provideMiscCostQuery(component, miscCostSyncManagerProvider.get());
  }
}
