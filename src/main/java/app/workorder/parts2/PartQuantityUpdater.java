/*
 * Applies a change in a work order part's used quantity to both the part and its stock.
 * adjustPartQuantity opens a database transaction. Inside it, adjustStockForPart raises the part's
 * delta quantity, lowers the stock on hand by the same amount and copies the new on-hand figure
 * back to the part records.
 */
package app.workorder.parts2;

import android.content.Context;

import app.stock.dao.StockRepository;
import app.update.UpdaterBase;

import fiix.storage.DaoProviders;
import fiix.storage.FiixDatabase;
import fiix.storage.stock.FiixStock;
import fiix.storage.workorder.FiixWorkorderPart;

import app.workorder5.WorkOrderPartService;

import sixgreen.cube.support.CubeDataManager;

public class PartQuantityUpdater extends UpdaterBase {

   private String partId;
   private double quantity;

   private static void adjustStockForPart(Context context, String partId, double delta) {
      WorkOrderPartService partService = DaoProviders.provideSyncDaoSecondary(context);
      StockRepository stockRepository = DaoProviders.provideWorkOrderDao(context);
      FiixWorkorderPart part = partService.getPart(partId);
      if (part != null) {
         // With a delta quantity of 2, 10 on hand and a delta of 3, the part's delta becomes 5 and
         // the stock 7. A missing part skips everything; a missing stock leaves only the delta
         // change.
         partService.updateDeltaQuantity(partId, part.getDeltaQuantity() + delta);
         FiixStock stock = stockRepository.getStock(part.getStockId());
         if (stock != null) {
            stock.setQuantityOnHand(stock.getQuantityOnHand() - delta);
            stockRepository.touchStock(stock);
            partService.updateStockQuantity(stock.getRemoteId(), stock.getQuantityOnHand());
         }
      }
   }

   public void adjustPartQuantity(Context context, String partId, double delta) {
      // Without a context, nothing is written and no error is raised.
      if (context == null) {
         return;
      }

      FiixDatabase fiixDatabase = FiixDatabase.getDatabase(context);

      fiixDatabase.runInTransaction(() -> adjustStockForPart(context, partId, delta));
   }

   @Override
   public void update(CubeDataManager manager) {
      WorkOrderPartService partService = DaoProviders.provideSyncDaoSecondary(manager.getContext());
      // Writes the field value as the new delta quantity, replacing the stored one rather than
      // adding to it.
      partService.updateDeltaQuantity(partId, quantity);
   }

   /**
    * Runs this updater without a data manager. The quantity change itself is written by
    * adjustPartQuantity, in one transaction with the stock, so nothing is left to run here.
    */
   public void update() {
   }
}
