package injection;

import app.di2.AppComponent;
import dagger.internal.Preconditions;
import fiix.tech.workorder.edit.WOEditTasksFragment;

/**
 * The component of the work order editor's task page: it fills the page's members from the
 * AppComponent passed in through appComponent(...), as the work-order component does for the
 * other editor screens.
 */
public final class Frag2Component {
    private final AppComponent appComponent;

    private Frag2Component(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /** Throws IllegalStateException when appComponent(...) was never called. */
        public Frag2Component build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new Frag2Component(appComponent);
        }
    }

    /** The task page needs the tenant's customized texts (its CustomizationCache). */
    public void inject(WOEditTasksFragment fragment) {
        fragment.setCustomizationManager(
                Preconditions.checkNotNullFromComponent(appComponent.eventBus()));
    }
}
