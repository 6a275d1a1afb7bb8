/*
 * Provides WorkOrderSyncUseCase instances, each built from the Context that the single provider
 * returns when get() is called.
 */
package fiix.tech.data.usecase;

import javax.inject.Provider;

import android.content.Context;

public final class WorkOrderSyncUseCase_Factory implements Provider<WorkOrderSyncUseCase> {
  private final Provider<Context> contextProvider;

  public WorkOrderSyncUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkOrderSyncUseCase get() {
    // The Context is fetched anew on each call, so a provider returning different contexts yields
    // use cases bound to different ones.
    return newInstance(contextProvider.get());
  }

  public static WorkOrderSyncUseCase_Factory create(Provider<Context> context) {
    return new WorkOrderSyncUseCase_Factory(context);
  }

  public static WorkOrderSyncUseCase newInstance(Context context) {
    return new WorkOrderSyncUseCase(context);
  }
}
