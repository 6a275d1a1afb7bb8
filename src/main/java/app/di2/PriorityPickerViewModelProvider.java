package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import prioritypicker.PriorityPickerViewModel;
import app.maintenance.data.PriorityFacade;


/**
 * Builds a PriorityPickerViewModel from InteractorModule.providePriorityPickerViewModel.
 */
public final class PriorityPickerViewModelProvider implements Provider<PriorityPickerViewModel> {
    private final InteractorModule module;
    private final Provider<PriorityFacade> dependencyProvider;

    public PriorityPickerViewModelProvider(InteractorModule module, Provider<PriorityFacade> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static PriorityPickerViewModelProvider create(InteractorModule module, Provider<PriorityFacade> dependencyProvider) {
        return new PriorityPickerViewModelProvider(module, dependencyProvider);
    }

    /**
     * The result of providePriorityPickerViewModel passes through checkNotNullFromProvides before it is returned. A new
     * instance comes back on each call unless the module caches.
     */
    public static PriorityPickerViewModel provide(InteractorModule module, PriorityFacade repository) {
        return Preconditions.checkNotNullFromProvides(module.providePriorityPickerViewModel(repository));
    }

    @Override
    public PriorityPickerViewModel get() {
        return provide(module, dependencyProvider.get());
    }
}
