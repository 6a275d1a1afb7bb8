/*
 * Wraps DaoModule.provideAttachmentRepository so an AttachmentRepository can be requested through
 * a Provider: get() pulls the FiixDatabase from databaseProvider, then provideDao builds the
 * repository from the module and that database.
 */
package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.attachment.db.AttachmentRepository;

public final class AttachmentRepositoryProvider
  implements Provider
{
  private final DaoModule module;
  private final Provider databaseProvider;
  
  public AttachmentRepositoryProvider(DaoModule module, Provider databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static AttachmentRepositoryProvider create(DaoModule module, Provider databaseProvider)
  {
    return new AttachmentRepositoryProvider(module, databaseProvider);
  }
  
  public static AttachmentRepository provideDao(DaoModule module, FiixDatabase database)
  {
    // The module's result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideAttachmentRepository(database));
  }
  
  @Override
  public AttachmentRepository get()
  {
    // databaseProvider is raw, hence the cast; the database is fetched on every call, so this
    // provider keeps no repository of its own.
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
