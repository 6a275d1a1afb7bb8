/*
 * A SourceProvider whose source row can also be set through configure.
 */
package app.contract;

import model.CycleCountStockRow;

public interface ConfigurableSource extends SourceProvider {

    void configure(CycleCountStockRow config);

}
