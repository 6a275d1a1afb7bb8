/*
 * Resolves a TaskRepository: get() obtains a FiixDatabase from databaseProvider and passes it,
 * with the stored DaoModule, to provideDao, which calls provideTaskRepository.
 */
package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.task.dao.TaskRepository;

public final class TaskRepositoryProvider
  implements Provider
{
  private final DaoModule module;
  private final Provider databaseProvider;
  
  public TaskRepositoryProvider(DaoModule module, Provider databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static TaskRepositoryProvider create(DaoModule module, Provider databaseProvider)
  {
    return new TaskRepositoryProvider(module, databaseProvider);
  }
  
  public static TaskRepository provideDao(DaoModule module, FiixDatabase database)
  {
    // checkNotNullFromProvides throws NullPointerException when the module yields null, so a null
    // repository never escapes.
    return Preconditions.checkNotNullFromProvides(module.provideTaskRepository(database));
  }
  
  @Override
  public TaskRepository get()
  {
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
