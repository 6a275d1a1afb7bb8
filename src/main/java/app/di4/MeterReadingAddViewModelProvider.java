/*
 * Adapts the view model factory's add-reading method to a Provider so the component can wrap and
 * cache it. get fetches the interactor only when called, and the static method throws
 * NullPointerException on a null factory result.
 */
package app.di4;

import assetmeter.AssetMeterAddReadingInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.meterreading.MeterReadingAddViewModel;

/**
 * Supplies the meter reading add view model from the add reading interactor.
 */
public final class MeterReadingAddViewModelProvider implements Provider<MeterReadingAddViewModel> {
  private final AssetViewModelFactory factory;

  private final Provider<AssetMeterAddReadingInteractor> interactorProvider;

  public MeterReadingAddViewModelProvider(AssetViewModelFactory factory,
      Provider<AssetMeterAddReadingInteractor> interactorProvider) {
    this.factory = factory;
    this.interactorProvider = interactorProvider;
  }

  @Override

  public MeterReadingAddViewModel get() {
    // In the component the interactor provider is itself cached, so every view model made here
    // gets the same interactor.
    return provideMeterReadingAddViewModel(factory, interactorProvider.get());
  }

  public static MeterReadingAddViewModel provideMeterReadingAddViewModel(AssetViewModelFactory factory,
      AssetMeterAddReadingInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(factory.createMeterReadingAddViewModel(interactor));
  }

  public static MeterReadingAddViewModelProvider create(AssetViewModelFactory factory,
      Provider<AssetMeterAddReadingInteractor> interactorProvider) {
    return new MeterReadingAddViewModelProvider(factory, interactorProvider);
  }
}
