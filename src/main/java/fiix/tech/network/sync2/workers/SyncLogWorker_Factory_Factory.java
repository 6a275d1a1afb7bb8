/*
 * javax.inject provider for SyncLogWorker.Factory, which needs no dependencies. create hands out
 * one shared provider, held by a nested class that the JVM initialises on first use. Each call to
 * get builds a new Factory.
 */
package fiix.tech.network.sync2.workers;

import javax.inject.Provider;

public final class SyncLogWorker_Factory_Factory implements Provider<SyncLogWorker.Factory> {
  @Override
  public SyncLogWorker.Factory get() {
    return newInstance();
  }

  public static SyncLogWorker_Factory_Factory create() {
    return InstanceHolder.instance();
  }

  public static SyncLogWorker.Factory newInstance() {
    return new SyncLogWorker.Factory();
  }

  private static final class InstanceHolder {
    private static final SyncLogWorker_Factory_Factory INSTANCE = new SyncLogWorker_Factory_Factory();

    static SyncLogWorker_Factory_Factory instance() {
      return INSTANCE;
    }
  }
}
