/*
 * Builds a MiscCostQuery on each get by asking the module's provideInMemoryMiscCostQuery, passing
 * a MiscCostSyncManager taken from its provider at that moment; create and the static provide
 * method let generated wiring call the same steps without an instance.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import repository.MiscCostSyncManager;
import workorder.cost.MiscCostQuery;

/**
 * Provides MiscCostQuery through provideInMemoryMiscCostQuery. MiscCostQueryFactory yields
 * the same type through another module method, so the wiring decides which one a consumer gets.
 */
public final class InMemoryMiscCostQueryFactory implements Provider<MiscCostQuery> {
  private final UseCaseModule component;

  private final Provider<MiscCostSyncManager> miscCostSyncManagerProvider;

  public InMemoryMiscCostQueryFactory(UseCaseModule component,
      Provider<MiscCostSyncManager> miscCostSyncManagerProvider) {
    this.component = component;
    this.miscCostSyncManagerProvider = miscCostSyncManagerProvider;
  }

  public static InMemoryMiscCostQueryFactory create(UseCaseModule component,
      Provider<MiscCostSyncManager> miscCostSyncManagerProvider) {
    return new InMemoryMiscCostQueryFactory(component, miscCostSyncManagerProvider);
  }

  public static MiscCostQuery provideInMemoryMiscCostQuery(UseCaseModule component, MiscCostSyncManager miscCostSyncManager) {
    // checkNotNullFromProvides throws when the module method returns null, so this method never
    // hands out null.
    return Preconditions.checkNotNullFromProvides(component.provideInMemoryMiscCostQuery(miscCostSyncManager));
  }

  @Override
  public MiscCostQuery get() {
    // The sync manager is asked for on every call, so reuse of one instance rests on that
    // provider's scoping.
    return provideInMemoryMiscCostQuery(component, miscCostSyncManagerProvider.get());
  }
}
