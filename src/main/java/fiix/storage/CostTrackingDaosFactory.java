/*
 * Supplies CostTrackingDaos by letting the DaoModule build them from the FiixDatabase that
 * databaseProvider returns at each get call.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.costtracking.dao.CostTrackingDaos;

public final class CostTrackingDaosFactory implements Provider<CostTrackingDaos> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public CostTrackingDaosFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CostTrackingDaos get() {
    return provideDao(component, databaseProvider.get());
  }

  public static CostTrackingDaos provideDao(DaoModule instance, FiixDatabase database) {
    // Fails fast with NullPointerException when provideCostTrackingDaos returns null; otherwise
    // its result is returned as is.
    return Preconditions.checkNotNull(instance.provideCostTrackingDaos(database));
  }

  public static CostTrackingDaosFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    // Static alternative to the constructor; both keep the same two references.
    return new CostTrackingDaosFactory(component, databaseProvider);
  }
}
