package fiix.storage;

import misccosttype.NorbeVelTypeRepository;

public final class NorbeVelTypeRepositoryProvider
  implements Zc.a_2
{
  private final DaoModule module;
  private final Zc.a_2 databaseProvider;
  
  public NorbeVelTypeRepositoryProvider(DaoModule module, Zc.a_2 databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static NorbeVelTypeRepositoryProvider create(DaoModule module, Zc.a_2 databaseProvider)
  {
    return new NorbeVelTypeRepositoryProvider(module, databaseProvider);
  }
  
  public static NorbeVelTypeRepository provideDao(DaoModule module, FiixDatabase database)
  {
    return (NorbeVelTypeRepository)T8.b_2.e(module.provideNorbeVelTypeRepository(database));
  }
  
  @Override
  public NorbeVelTypeRepository get()
  {
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
