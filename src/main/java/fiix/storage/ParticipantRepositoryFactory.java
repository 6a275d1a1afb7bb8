/*
 * Hands out ParticipantRepository objects built by the DaoModule from a FiixDatabase requested
 * from databaseProvider every time get runs.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.storage.participant.ParticipantRepository;

public final class ParticipantRepositoryFactory implements Provider<ParticipantRepository> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public ParticipantRepositoryFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ParticipantRepository get() {
    // No caching: repeated calls repeat both the database lookup and the module call.
    return provideDao(component, databaseProvider.get());
  }

  public static ParticipantRepositoryFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    return new ParticipantRepositoryFactory(component, databaseProvider);
  }

  public static ParticipantRepository provideDao(DaoModule instance, FiixDatabase database) {
    // checkNotNull guarantees a non-null return; a null from provideParticipantRepository throws
    // NullPointerException instead.
    return Preconditions.checkNotNull(instance.provideParticipantRepository(database));
  }
}
