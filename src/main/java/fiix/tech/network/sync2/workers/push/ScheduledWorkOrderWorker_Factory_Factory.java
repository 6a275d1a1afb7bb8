/*
 * Supplies ScheduledWorkOrderWorker.Factory objects through the Provider interface, and needs no
 * dependencies to build them.
 */
package fiix.tech.network.sync2.workers.push;

import javax.inject.Provider;

public final class ScheduledWorkOrderWorker_Factory_Factory implements Provider {
  @Override
  public ScheduledWorkOrderWorker.Factory get() {
    return newInstance();
  }

  public static ScheduledWorkOrderWorker_Factory_Factory create() {
    // InstanceHolder is initialized on first access and only once, so every create() call returns
    // the same provider object.
    return InstanceHolder.INSTANCE;
  }

  public static ScheduledWorkOrderWorker.Factory newInstance() {
    return new ScheduledWorkOrderWorker.Factory();
  }

  private static final class InstanceHolder {
    private static final ScheduledWorkOrderWorker_Factory_Factory INSTANCE = new ScheduledWorkOrderWorker_Factory_Factory();
  }
}
