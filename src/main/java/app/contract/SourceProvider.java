/*
 * Gives callers a CycleCountStockRow through provideSource.
 */
package app.contract;

import model.CycleCountStockRow;

public interface SourceProvider {

    CycleCountStockRow provideSource();

}
