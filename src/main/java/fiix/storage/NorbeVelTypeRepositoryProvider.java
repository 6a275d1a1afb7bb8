package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import fiix.storage.norbevel.subfeatures.misccosttype.NorbeVelTypeRepository;

public final class NorbeVelTypeRepositoryProvider
  implements Provider
{
  private final DaoModule module;
  private final Provider databaseProvider;
  
  public NorbeVelTypeRepositoryProvider(DaoModule module, Provider databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static NorbeVelTypeRepositoryProvider create(DaoModule module, Provider databaseProvider)
  {
    return new NorbeVelTypeRepositoryProvider(module, databaseProvider);
  }
  
  public static NorbeVelTypeRepository provideDao(DaoModule module, FiixDatabase database)
  {
    return (NorbeVelTypeRepository)Preconditions.checkNotNullFromProvides(module.provideNorbeVelTypeRepository(database));
  }
  
  @Override
  public NorbeVelTypeRepository get()
  {
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
