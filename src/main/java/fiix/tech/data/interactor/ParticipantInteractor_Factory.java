/*
 * Supplies ParticipantInteractor instances from a single repository provider; get resolves the
 * repository on each call and hands it to newInstance, which constructs the interactor.
 */
package fiix.tech.data.interactor;

import app.storage.participant.ParticipantRepository;

import javax.inject.Provider;

public final class ParticipantInteractor_Factory implements Provider<ParticipantInteractor> {
  private final Provider<ParticipantRepository> repositoryProvider;

  public ParticipantInteractor_Factory(Provider<ParticipantRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ParticipantInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Static alternative to the constructor with the same argument.
   */
  public static ParticipantInteractor_Factory create(Provider<ParticipantRepository> repositoryProvider) {
    return new ParticipantInteractor_Factory(repositoryProvider);
  }

  public static ParticipantInteractor newInstance(ParticipantRepository repository) {
    return new ParticipantInteractor(repository);
  }
}
