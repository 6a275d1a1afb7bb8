/*
 * Callback for a work order status change and whether it stays editable.
 */
package app.workorder;

import fiix.storage.lookup.FiixWorkorderStatus;

public interface WorkorderStatusListener {

    void onStatusChanged(FiixWorkorderStatus fiixWorkorderStatus, boolean editable);

}
