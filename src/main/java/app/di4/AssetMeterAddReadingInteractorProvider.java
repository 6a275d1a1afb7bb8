/*
 * Turns the factory's add-reading method into a provider the component can wire and cache. get
 * resolves both dependencies only when called, then goes through the static provide method, which
 * throws NullPointerException if the factory returns null.
 */
package app.di4;

import assetmeter.AssetMeterAddReadingInteractor;
import dagger.internal.Preconditions;
import fiix.tech.network.FiixClient;
import javax.inject.Provider;
import meter.MeterRepository;

/**
 * Supplies the meter reading add interactor from the meter repository and the network client.
 */
public final class AssetMeterAddReadingInteractorProvider implements Provider<AssetMeterAddReadingInteractor> {
  private final AssetInteractorFactory factory;

  private final Provider<MeterRepository> meterRepositoryProvider;

  private final Provider<FiixClient> clientProvider;

  public AssetMeterAddReadingInteractorProvider(AssetInteractorFactory factory,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<FiixClient> clientProvider) {
    this.factory = factory;
    this.meterRepositoryProvider = meterRepositoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AssetMeterAddReadingInteractor get() {
    // The meter repository is resolved before the client, matching the factory's parameter order.
    return provideAssetMeterAddReadingInteractor(factory, meterRepositoryProvider.get(), clientProvider.get());
  }

  public static AssetMeterAddReadingInteractor provideAssetMeterAddReadingInteractor(
      AssetInteractorFactory factory, MeterRepository meterRepository,
      FiixClient client) {
    return Preconditions.checkNotNullFromProvides(factory.createAssetMeterAddReadingInteractor(meterRepository, client));
  }

  /**
   * Static form of the constructor; the two providers are stored as given and neither is called
   * until get runs.
   */
  public static AssetMeterAddReadingInteractorProvider create(AssetInteractorFactory factory,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<FiixClient> clientProvider) {
    return new AssetMeterAddReadingInteractorProvider(factory, meterRepositoryProvider, clientProvider);
  }
}
