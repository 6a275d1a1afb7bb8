/*
 * Provides TaskRepository by passing the FiixDatabase from databaseProvider, fetched on each get
 * call, to the DaoModule's provideTaskRepository.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.task.dao.TaskRepository;

public final class TaskRepositoryFactory implements Provider<TaskRepository> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public TaskRepositoryFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TaskRepository get() {
    // Each call repeats the lookup; this factory stores no repository.
    return provideDao(component, databaseProvider.get());
  }

  public static TaskRepositoryFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    return new TaskRepositoryFactory(component, databaseProvider);
  }

  public static TaskRepository provideDao(DaoModule instance, FiixDatabase database) {
    // A null from provideTaskRepository is rejected with NullPointerException; create and the
    // constructor build equivalent factories.
    return Preconditions.checkNotNull(instance.provideTaskRepository(database));
  }
}
