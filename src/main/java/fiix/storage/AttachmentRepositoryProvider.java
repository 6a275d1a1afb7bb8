package fiix.storage;

import app.attachment.db.AttachmentRepository;

/**
 * Supplies an AttachmentRepository built from the FiixDatabase that databaseProvider yields.
 */
public final class AttachmentRepositoryProvider
  implements Zc.a_2
{
  private final DaoModule module;
  private final Zc.a_2 databaseProvider;
  
  public AttachmentRepositoryProvider(DaoModule module, Zc.a_2 databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static AttachmentRepositoryProvider create(DaoModule module, Zc.a_2 databaseProvider)
  {
    return new AttachmentRepositoryProvider(module, databaseProvider);
  }
  
  public static AttachmentRepository provideDao(DaoModule module, FiixDatabase database)
  {
    // The module's result goes through T8.b_2.e, and the cast throws ClassCastException on any
    // other return type.
    return (AttachmentRepository)T8.b_2.e(module.provideAttachmentRepository(database));
  }
  
  @Override
  public AttachmentRepository get()
  {
    // There is no caching here, so each call produces a new repository from the database then
    // current.
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
