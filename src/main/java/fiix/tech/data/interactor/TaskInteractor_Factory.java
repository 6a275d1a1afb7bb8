/*
 * Supplies TaskInteractor instances by resolving a context, two task repositories and a user id
 * from their providers on each get call and passing them to newInstance. The database and
 * in-memory repositories share the TaskRepository type, so only argument position distinguishes
 * them.
 */
package fiix.tech.data.interactor;

import javax.inject.Provider;

import android.content.Context;

import app.task.dao.TaskRepository;

public final class TaskInteractor_Factory implements Provider<TaskInteractor> {
  private final Provider<Context> contextProvider;

  private final Provider<TaskRepository> dbTaskRepositoryProvider;

  private final Provider<TaskRepository> inMemoryTaskRepositoryProvider;

  /**
   * A provider rather than a plain String, so the user id is read each time get runs instead of
   * being fixed when the factory is created.
   */
  private final Provider<String> userIdProvider;

  public TaskInteractor_Factory(Provider<Context> contextProvider, Provider<TaskRepository> dbTaskRepositoryProvider, Provider<TaskRepository> inMemoryTaskRepositoryProvider, Provider<String> userIdProvider) {
    this.contextProvider = contextProvider;
    this.dbTaskRepositoryProvider = dbTaskRepositoryProvider;
    this.inMemoryTaskRepositoryProvider = inMemoryTaskRepositoryProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public TaskInteractor get() {
    // Argument order must match newInstance: context, database repository, in-memory repository,
    // user id.
    return newInstance(contextProvider.get(), dbTaskRepositoryProvider.get(), inMemoryTaskRepositoryProvider.get(), userIdProvider.get());
  }

  public static TaskInteractor_Factory create(Provider<Context> contextProvider, Provider<TaskRepository> dbTaskRepositoryProvider, Provider<TaskRepository> inMemoryTaskRepositoryProvider, Provider<String> userIdProvider) {
    return new TaskInteractor_Factory(contextProvider, dbTaskRepositoryProvider, inMemoryTaskRepositoryProvider, userIdProvider);
  }

  public static TaskInteractor newInstance(Context context, TaskRepository dbTaskRepository, TaskRepository inMemoryTaskRepository, String userId) {
    return new TaskInteractor(context, dbTaskRepository, inMemoryTaskRepository, userId);
  }
}
