/*
 * Exposes the app-wide objects, including two FiixDatabase accessors, the network client, context
 * and the customization cache, and injects the base application. Its one default method turns the
 * cache into a provider of CustomModel.
 */
package app.di2;

import javax.inject.Provider;
import android.app.Application;
import android.content.Context;
import app.customization.CustomizationCache;
import app.data.UxKeeper;
import fiix.storage.FiixDatabase;
import fiix.tech.core.CustomModel;
import fiix.tech.core.FiixBaseApplication;
import fiix.tech.core.Marker;
import fiix.tech.network.FiixClient;
import fiix.tech.network.service.workOrder.WorkOrderService;

public interface AppComponent extends Marker {
  UxKeeper uxKeeper();

  FiixDatabase storageDatabase();

  FiixClient fiixClient();

  Context context();

  Application application();

  FiixDatabase cacheDatabase();

  WorkOrderService workOrderService();

  void inject(FiixBaseApplication fiixBaseApplication);

  Provider repositoryProvider();

  CustomizationCache eventBus();

  /**
   * The customized texts' view model, a new one over the customization cache on each get().
   */
  default Provider<CustomModel> customModelProvider() {
    // eventBus() runs inside the lambda, so the cache is fetched at each get() and not when the
    // provider is made.
    return () -> new CustomModel(eventBus());
  }
}
