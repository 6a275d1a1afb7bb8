package app.di4;

import assetmeter.AssetMeterInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import meter.MeterRepository;

/**
 * Supplies the asset meter interactor from the meter repository. Despite its name, it does not
 * return a repository.
 */
public final class RepositoryFactory implements Provider<AssetMeterInteractor> {
  private final AssetInteractorFactory factory;

  private final Provider<MeterRepository> meterRepositoryProvider;

  public RepositoryFactory(AssetInteractorFactory factory,
      Provider<MeterRepository> meterRepositoryProvider) {
    this.factory = factory;
    this.meterRepositoryProvider = meterRepositoryProvider;
  }

  @Override
  public AssetMeterInteractor get() {
    return provideRepository(factory, meterRepositoryProvider.get());
  }

  /**
   * A null from the factory method throws instead of propagating, so consumers can assume a
   * non-null interactor.
   */
  public static AssetMeterInteractor provideRepository(AssetInteractorFactory factory,
      MeterRepository meterRepository) {
    return Preconditions.checkNotNullFromProvides(factory.createAssetMeterInteractor(meterRepository));
  }

  public static RepositoryFactory create(AssetInteractorFactory factory,
      Provider<MeterRepository> meterRepositoryProvider) {
    return new RepositoryFactory(factory, meterRepositoryProvider);
  }
}
