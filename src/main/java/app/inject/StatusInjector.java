/*
 * Declares the single injection entry point for StockEditFragment, extending Marker.
 */
package app.inject;

import app.cyclecount3.StockEditFragment;
import fiix.tech.core.Marker;

public interface StatusInjector extends Marker {
    void inject(StockEditFragment stockEditFragment);
}
