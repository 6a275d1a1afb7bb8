/*
 * Supplies ScheduleInitializer.Factory objects, which need no dependencies. create always returns
 * one shared instance of this class, while get still builds a new Factory on every call.
 */
package fiix.tech.network.sync2.workers.singleuse;

import javax.inject.Provider;

public final class ScheduleInitializer_Factory_Factory implements Provider<ScheduleInitializer.Factory> {
  public ScheduleInitializer_Factory_Factory() {
  }

  @Override
  public ScheduleInitializer.Factory get() {
    return newInstance();
  }

  public static ScheduleInitializer_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduleInitializer.Factory newInstance() {
    return new ScheduleInitializer.Factory();
  }

  /**
   * This holder class delays creating INSTANCE until create first touches it.
   */
  private static final class InstanceHolder {
    private static final ScheduleInitializer_Factory_Factory INSTANCE = new ScheduleInitializer_Factory_Factory();
  }
}
