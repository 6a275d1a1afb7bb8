package fiix.storage;

import app.task.dao.TaskRepository;

/**
 * Supplies a TaskRepository from the FiixDatabase that databaseProvider yields, built fresh on
 * each call.
 */
public final class TaskRepositoryProvider
  implements Zc.a_2
{
  private final DaoModule module;
  private final Zc.a_2 databaseProvider;
  
  public TaskRepositoryProvider(DaoModule module, Zc.a_2 databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static TaskRepositoryProvider create(DaoModule module, Zc.a_2 databaseProvider)
  {
    return new TaskRepositoryProvider(module, databaseProvider);
  }
  
  public static TaskRepository provideDao(DaoModule module, FiixDatabase database)
  {
    // The cast throws ClassCastException if T8.b_2.e returns something other than a
    // TaskRepository.
    return (TaskRepository)T8.b_2.e(module.provideTaskRepository(database));
  }
  
  @Override
  public TaskRepository get()
  {
    // Throws ClassCastException if databaseProvider does not yield a FiixDatabase.
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
