/*
 * Provider for CustomWorkerFactory. It holds a provider of a map keyed by ListenableWorker
 * subclass. Each get call fetches that map and wraps it in a new CustomWorkerFactory. create
 * builds the provider, and newInstance takes the map directly.
 */
package fiix.tech.network.sync2.workers.factories;

import javax.inject.Provider;

import androidx.work.ListenableWorker;

import java.util.Map;

public final class CustomWorkerFactory_Factory implements Provider<CustomWorkerFactory> {
  /**
   * Values are typed Provider<?>, so entries for different worker factory types can share one map.
   */
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<?>>> childWorkerFactoriesMapProvider;

  @Override
  public CustomWorkerFactory get() {
    return newInstance(childWorkerFactoriesMapProvider.get());
  }

  public CustomWorkerFactory_Factory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<?>>> childWorkerFactoriesMapProvider) {
    this.childWorkerFactoriesMapProvider = childWorkerFactoriesMapProvider;
  }

  public static CustomWorkerFactory_Factory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<?>>> childWorkerFactoriesMapProvider) {
    return new CustomWorkerFactory_Factory(childWorkerFactoriesMapProvider);
  }

  public static CustomWorkerFactory newInstance(
      Map<Class<? extends ListenableWorker>, Provider<?>> childWorkerFactoriesMap) {
    return new CustomWorkerFactory(childWorkerFactoriesMap);
  }
}
