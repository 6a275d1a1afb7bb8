package fiix.storage;

import android.content.Context;

import app.storage.participant.ParticipantRepository;
import app.task.dao.TaskRepository;

/**
 * Repositories straight from a Context, as the log-work screen asks for them: the same ones
 * DaoProviders builds.
 */
public abstract class StorageModule {
   public static TaskRepository provideTaskRepository(Context context) {
      return DaoProviders.provideTaskRepository(context);
   }

   /** Tasks kept in the in-memory database while a work order is edited. */
   public static TaskRepository provideTaskInMemoryRepository(Context context) {
      return DaoProviders.provideTaskInMemoryRepository(context);
   }

   public static ParticipantRepository provideParticipantRepository(Context context) {
      return DaoProviders.provideParticipantRepository(context);
   }
}
