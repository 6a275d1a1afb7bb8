package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.data.UxKeeper;


/**
 * Exposes the UxKeeper from AppModule.provideUxKeeper. The class and method names mention a clock,
 * but only UxKeeper is produced.
 */
public final class ClockFactory implements Provider<UxKeeper> {
    private final AppModule module;

    public ClockFactory(AppModule module) {
        this.module = module;
    }

    public static ClockFactory create(AppModule module) {
        return new ClockFactory(module);
    }

    public static UxKeeper provideClock(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideUxKeeper());
    }

    @Override
    public UxKeeper get() {
        return provideClock(module);
    }
}
