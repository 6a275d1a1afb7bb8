/*
 * Writes server stock rows into local storage and offers the stock queries the rest of the app
 * reads. syncStocks and upsertStocks stamp each incoming FiixStock with the sync reference and the
 * SYNCED state, then write it through an update call and an insert. syncStocks also adds its
 * counts to the shared SyncResultHolder.updater. updateStockState records local state changes, and
 * the abstract methods are the storage queries that StockRepository wraps.
 */
package app.stock.dao;

import android.content.SyncResult;

import androidx.lifecycle.LiveData;

import app.storage.convert.BaseDao;
import app.storage.convert.SyncState;
import fiix.storage.BaseEntity;
import kotlinx.coroutines.flow.Flow;

import fiix.storage.SyncResultHolder;
import fiix.storage.stock.FiixStock;

import java.util.List;

public abstract class StockDao extends BaseDao {

   public void syncStocks(SyncResult syncResult, String syncRef, List<FiixStock> list) {
      // Every incoming entry is counted up front, before any row is written, on the statistics
      // updater shared through SyncResultHolder.
      SyncResultHolder.updater.addEntries(list.size());

      for (FiixStock stock : list) {
         stock.setSyncRef(syncRef);
         stock.setSyncState(SyncState.SYNCED);
         // Number of rows rewritten from this stock's fields, with modified set to the current
         // time rather than taken from the stock.
         int updated =
               updateSyncedStockRow(stock.getRemoteId(), System.currentTimeMillis(), stock.getSyncUpdated(), stock.getSyncRef(),
                     stock.getSyncState(), stock.getSiteId(), stock.getPartId(), stock.getPartCode(), stock.getPartLabel(),
                     stock.getScancode(), stock.getQuantityOnHand(), stock.getQuantityMinimum(), stock.getQuantityUnitsId(), stock.getQuantityUnitsSymbol(),
                     stock.getLocationId(), stock.getLocationLabel(), stock.getLocationCode(), stock.getAisle(), stock.getRow(), stock.getBin(), stock
                           .getGeohash(), stock.getLatitude(), stock.getLongitude());

         // The insert runs for every stock, even one just updated; a positive returned row id
         // counts as one insert, anything else as zero.
         int inserted = insert(stock) > 0L ? 1 : 0;
         SyncResultHolder.SyncStatsUpdater stats = SyncResultHolder.updater;
         // Both counts go to the shared updater, so one stock can add to updates and inserts
         // alike.
         stats.addUpdates(updated);
         stats.addInserts(inserted);
      }

   }

   /**
    * excludeSyncStates is passed straight to insertStockRowWithList: stocks stored in one of these
    * states are not updated.
    */
   public void upsertStocks(String syncRef, List<FiixStock> list, List<?> excludeSyncStates) {
      for (FiixStock stock : list) {
         // Setting ref and state on the object first means the update call and any fallback insert
         // both carry them.
         stock.setSyncRef(syncRef);
         stock.setSyncState(SyncState.SYNCED);
         // rows that could not be updated are inserted instead
         if (insertStockRowWithList(stock.getRemoteId(), System.currentTimeMillis(), stock.getSyncUpdated(), stock.getSyncRef(),
               stock.getSyncState(), stock.getSiteId(), stock.getPartId(), stock.getPartCode(), stock.getPartLabel(),
               stock.getScancode(), stock.getQuantityOnHand(), stock.getQuantityMinimum(), stock.getQuantityUnitsId(), stock.getQuantityUnitsSymbol(),
               stock.getLocationId(), stock.getLocationLabel(), stock.getLocationCode(), stock.getAisle(), stock.getRow(), stock.getBin(), stock
                     .getGeohash(), stock.getLatitude(), stock.getLongitude(), excludeSyncStates) < 1) {
            insert(stock);
         }
      }

   }

   public abstract long insertOrReplace(BaseEntity entity);

   /**
    * Returns the number of rows it changed; syncStocks adds that to the update statistics.
    */
   public abstract int updateSyncedStockRow(String remoteId, long modified, long syncUpdated, String syncRef, SyncState syncState, String siteId, String partId, String partCode, String partLabel, String scanCode, double quantityOnHand, double quantityMinimum, String quantityUnitsId, String quantityUnitsSymbol, String locationId, String locationName, String locationCode, String aisle, String row, String bin, String geohash, Double latitude, Double longitude);

   /**
    * The last parameter receives upsertStocks' excludeSyncStates; a return below 1 makes
    * upsertStocks insert the stock.
    */
   public abstract int insertStockRowWithList(String remoteId, long modifiedTs, long syncUpdated, String syncRef, SyncState syncState, String siteId, String partId, String partCodeValue, String partLabelValue, String scanCode, double quantityOnHand, double quantityMinimum, String quantityUnitsId, String quantityUnitsSymbol, String locationId, String locationName, String locationCode, String aisle, String rowValue, String bin, String geohash, Double latitude, Double longitude, List<?> list);

   public int updateStockState(FiixStock fiixStock, SyncState state) {
      // A null state stands for a local edit: the stock becomes MODIFIED and gets a fresh modified
      // time. An explicit state is set alone and leaves the modified time as it was.
      if (state == null) {
         fiixStock.setSyncState(SyncState.MODIFIED);
         fiixStock.setModified(System.currentTimeMillis());
      } else {
         fiixStock.setSyncState(state);
      }
      return update(fiixStock);
   }

   public abstract FiixStock getStock(String securityCode);

   public abstract List<FiixStock> getStocksBySite(String siteId);

   public abstract int countStocks(List<String> ids);

   public abstract Long insertStocks(SyncState... syncStates);

   public abstract List<FiixStock> getStocksByState(SyncState... syncStates);

   /**
    * Package-private, like updateStockRow and findStocksByRef, so it is reached through
    * StockRepository in the same package.
    */
   abstract Flow<FiixStock> getStockFlowByState(SyncState state, String partId, String siteId);

   public abstract Flow<FiixStock> getStockFlow(String partId);

   public abstract List<FiixStock> getStocksByRefAndSite(String syncRef, String siteId);

   abstract int updateStockRow(String aisle, String row, String bin, String locationId, String partId, String remoteId);

   public abstract List<FiixStock> getStocksByStates(SyncState[] states);


   public abstract List<FiixStock> getStocksBySiteAndPart(String siteId, String partId);

   public abstract List<FiixStock> getStocksByPart(String partId);

   public abstract List<FiixStock> getStocksByPartAndSite(String partId, String siteId);

   public abstract LiveData<FiixStock> loadLiveStock(String remoteId);

   public abstract Flow<FiixStock> loadStockFlow(String remoteId);

   abstract List<FiixStock> findStocksByRef(String syncRef);
}
