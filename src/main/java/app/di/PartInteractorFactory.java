/*
 * Provides a PartInteractor by passing a Context and a TenantSettingsStore, each fetched from its
 * provider on every get(), to InteractorProvider.providePartInteractor. Despite the Factory name
 * it is a Provider with no caching of its own; the components wrap it in DoubleCheck to get one
 * interactor per component.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PartInteractorFactory implements Provider<fiix.tech.part.PartInteractor> {
  private final InteractorProvider interactorModule;

  private final Provider<Context> contextProvider;

  private final Provider<fiix.storage.interactors.TenantSettingsStore> partStorageProvider;

  public PartInteractorFactory(InteractorProvider interactorModule,
      Provider<Context> contextProvider,
      Provider<fiix.storage.interactors.TenantSettingsStore> partStorageProvider) {
    this.interactorModule = interactorModule;
    this.contextProvider = contextProvider;
    this.partStorageProvider = partStorageProvider;
  }

  @Override
  public fiix.tech.part.PartInteractor get() {
    return providePartInteractor(interactorModule, contextProvider.get(), partStorageProvider.get());
  }

  public static PartInteractorFactory create(InteractorProvider interactorModule,
      Provider<Context> contextProvider,
      Provider<fiix.storage.interactors.TenantSettingsStore> partStorageProvider) {
    return new PartInteractorFactory(interactorModule, contextProvider, partStorageProvider);
  }

  public static fiix.tech.part.PartInteractor providePartInteractor(InteractorProvider instance,
      Context context,
      fiix.storage.interactors.TenantSettingsStore storage) {
    // A null return from the module is turned into a NullPointerException, so get() never yields
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providePartInteractor(context, storage));
  }
}
