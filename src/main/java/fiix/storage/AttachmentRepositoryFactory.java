/*
 * Yields AttachmentRepository objects for injection by combining a fixed DaoModule with a
 * FiixDatabase fetched from databaseProvider at each get call.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.attachment.db.AttachmentRepository;

public final class AttachmentRepositoryFactory implements Provider<AttachmentRepository> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public AttachmentRepositoryFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AttachmentRepository get() {
    return provideDao(component, databaseProvider.get());
  }

  public static AttachmentRepository provideDao(DaoModule instance, FiixDatabase database) {
    // The result of provideAttachmentRepository is passed through unchanged unless it is null, in
    // which case checkNotNull throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideAttachmentRepository(database));
  }

  public static AttachmentRepositoryFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    return new AttachmentRepositoryFactory(component, databaseProvider);
  }
}
