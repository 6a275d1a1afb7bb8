/*
 * Provides a StockInteractor from a Context alone, fetching the Context on each get() and
 * delegating to InteractorProvider.provideStockInteractor. Caching is left to the DoubleCheck
 * wrapper the components apply.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StockInteractorFactory implements Provider<fiix.tech.part.StockInteractor> {
  private final InteractorProvider interactorModule;

  private final Provider<Context> contextProvider;

  public StockInteractorFactory(InteractorProvider interactorModule,
      Provider<Context> contextProvider) {
    this.interactorModule = interactorModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public fiix.tech.part.StockInteractor get() {
    return provideStockInteractor(interactorModule, contextProvider.get());
  }

  public static StockInteractorFactory create(InteractorProvider interactorModule,
      Provider<Context> contextProvider) {
    return new StockInteractorFactory(interactorModule, contextProvider);
  }

  public static fiix.tech.part.StockInteractor provideStockInteractor(InteractorProvider instance,
      Context context) {
    // A null interactor triggers a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideStockInteractor(context));
  }
}
