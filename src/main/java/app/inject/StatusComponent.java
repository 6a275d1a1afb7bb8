/*
 * Builds a StatusInjector through a builder that refuses a null AppComponent and will not build
 * without one. The built implementation keeps no reference to that component, and its inject
 * method does nothing to the fragment.
 */
package app.inject;

import app.cyclecount3.StockEditFragment;
import app.di2.AppComponent;
import dagger.internal.Preconditions;

public abstract class StatusComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent module;

    private Builder() {
    }

    public Builder module(AppComponent module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public StatusInjector build() {
      // Throws if module was never called, so a builder cannot produce an injector without an
      // AppComponent.
      Preconditions.checkBuilderRequirement(module, AppComponent.class);
      return new StatusComponentImpl(module);
    }
  }

  private static final class StatusComponentImpl implements StatusInjector {
    private final StatusComponentImpl self = this;

    private StatusComponentImpl(AppComponent module) {

    }

    @Override
    public void inject(StockEditFragment fragment) {

    }
  }
}
