/*
 * Supplies ScheduledWorker.Factory objects through the Provider interface; get() constructs a new
 * factory on each call.
 */
package fiix.tech.network.sync2.workers.push;

import javax.inject.Provider;

public final class ScheduledWorker_Factory_Factory implements Provider {
  @Override
  public ScheduledWorker.Factory get() {
    return newInstance();
  }

  public static ScheduledWorker_Factory_Factory create() {
    // The holder class initializes lazily and once, so all callers of create() share this
    // provider.
    return InstanceHolder.INSTANCE;
  }

  public static ScheduledWorker.Factory newInstance() {
    return new ScheduledWorker.Factory();
  }

  private static final class InstanceHolder {
    private static final ScheduledWorker_Factory_Factory INSTANCE = new ScheduledWorker_Factory_Factory();
  }
}
