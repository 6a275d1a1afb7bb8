/*
 * Wraps the factory call that makes the asset meter interactor in a provider. get asks the meter
 * repository provider for an instance at call time, and the static method rejects a null result
 * from the factory.
 */
package app.di4;

import assetmeter.AssetMeterInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import meter.MeterRepository;

/**
 * Supplies the asset meter interactor from the meter repository.
 */
public final class AssetMeterInteractorProvider implements Provider<AssetMeterInteractor> {
  private final AssetInteractorFactory factory;

  private final Provider<MeterRepository> meterRepositoryProvider;

  public AssetMeterInteractorProvider(AssetInteractorFactory factory,
      Provider<MeterRepository> meterRepositoryProvider) {
    this.factory = factory;
    this.meterRepositoryProvider = meterRepositoryProvider;
  }

  @Override
  public AssetMeterInteractor get() {
    return provideAssetMeterInteractor(factory, meterRepositoryProvider.get());
  }

  public static AssetMeterInteractor provideAssetMeterInteractor(AssetInteractorFactory factory,
      MeterRepository meterRepository) {
    return Preconditions.checkNotNullFromProvides(factory.createAssetMeterInteractor(meterRepository));
  }

  /**
   * Stores the factory and the repository provider without calling either, so creating this
   * provider does no work.
   */
  public static AssetMeterInteractorProvider create(AssetInteractorFactory factory,
      Provider<MeterRepository> meterRepositoryProvider) {
    return new AssetMeterInteractorProvider(factory, meterRepositoryProvider);
  }
}
