package fiix.tech.network.sync2.workers.factories;

import inject.DependencyProvider;

import androidx.work.p_2;

import java.util.Map;

/**
 * Provider that builds the worker factory from a map keyed by worker class.
 */
public final class CustomWorkerFactory_Factory implements DependencyProvider<CustomWorkerFactory> {
  /**
   * Each map value supplies the child factory used for that worker class.
   */
  private final DependencyProvider<Map<Class<? extends p_2>, DependencyProvider>> childWorkerFactoriesMapProvider;

  @Override
  public CustomWorkerFactory get() {
    // The map is fetched from its provider on every call, so each factory sees the map as it is
    // then.
    return newInstance(childWorkerFactoriesMapProvider.get());
  }

  public CustomWorkerFactory_Factory(
      DependencyProvider<Map<Class<? extends p_2>, DependencyProvider>> childWorkerFactoriesMapProvider) {
    this.childWorkerFactoriesMapProvider = childWorkerFactoriesMapProvider;
  }

  public static CustomWorkerFactory_Factory create(
      DependencyProvider<Map<Class<? extends p_2>, DependencyProvider>> childWorkerFactoriesMapProvider) {
    return new CustomWorkerFactory_Factory(childWorkerFactoriesMapProvider);
  }

  public static CustomWorkerFactory newInstance(
      Map<Class<? extends p_2>, DependencyProvider> childWorkerFactoriesMap) {
    return new CustomWorkerFactory(childWorkerFactoriesMap);
  }
}
