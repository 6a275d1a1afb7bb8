/*
 * Supplies ScheduleWorkOrderIdCheckInitializer.Factory objects with no dependencies. create hands
 * back a single shared instance of this class, and get constructs a fresh Factory each time.
 */
package fiix.tech.network.sync2.workers.singleuse;

import javax.inject.Provider;

public final class ScheduleWorkOrderIdCheckInitializer_Factory_Factory implements Provider<ScheduleWorkOrderIdCheckInitializer.Factory> {
  public ScheduleWorkOrderIdCheckInitializer_Factory_Factory() {
  }

  @Override
  public ScheduleWorkOrderIdCheckInitializer.Factory get() {
    return newInstance();
  }

  public static ScheduleWorkOrderIdCheckInitializer_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduleWorkOrderIdCheckInitializer.Factory newInstance() {
    return new ScheduleWorkOrderIdCheckInitializer.Factory();
  }

  /**
   * The JVM initializes this nested class, and with it INSTANCE, only on the first call to create.
   * The public constructor still allows other instances.
   */
  private static final class InstanceHolder {
    private static final ScheduleWorkOrderIdCheckInitializer_Factory_Factory INSTANCE = new ScheduleWorkOrderIdCheckInitializer_Factory_Factory();
  }
}
