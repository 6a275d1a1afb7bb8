package app.di2;

import app.data.UxKeeper;

import T8.b_2;
import Zc.a_2;

/**
 * Exposes the UxKeeper from AppModule.provideUxKeeper. The class and method names mention a clock,
 * but only UxKeeper is produced.
 */
public final class ClockFactory implements a_2<UxKeeper> {
    private final AppModule module;

    public ClockFactory(AppModule module) {
        this.module = module;
    }

    public static ClockFactory create(AppModule module) {
        return new ClockFactory(module);
    }

    public static UxKeeper provideClock(AppModule module) {
        return b_2.e(module.provideUxKeeper());
    }

    @Override
    public UxKeeper get() {
        return provideClock(module);
    }
}
