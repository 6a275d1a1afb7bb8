/*
 * Supplies a MiscCostTypeRepository built by the DAO module: get asks the database provider for a
 * database on each call and passes it to provideDao.
 */
package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import fiix.storage.misccost.subfeatures.misccosttype.MiscCostTypeRepository;

public final class MiscCostTypeRepositoryProvider
  implements Provider
{
  private final DaoModule module;
  /**
   * Untyped, so get casts its result to FiixDatabase; any other object fails there with
   * ClassCastException.
   */
  private final Provider databaseProvider;
  
  public MiscCostTypeRepositoryProvider(DaoModule module, Provider databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static MiscCostTypeRepositoryProvider create(DaoModule module, Provider databaseProvider)
  {
    return new MiscCostTypeRepositoryProvider(module, databaseProvider);
  }
  
  public static MiscCostTypeRepository provideDao(DaoModule module, FiixDatabase database)
  {
    // A null from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(module.provideMiscCostTypeRepository(database));
  }
  
  @Override
  public MiscCostTypeRepository get()
  {
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
