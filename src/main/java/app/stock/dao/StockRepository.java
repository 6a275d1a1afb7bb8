package app.stock.dao;

import androidx.lifecycle.LiveData;

import app.lanralio.convert.BaseSyncRepository;
import app.lanralio.convert.SyncState;
import kotlinx.coroutines.flow.Flow;

import fiix.storage.stock.FiixStock;

import app.text.StringUtils;

import java.util.List;

/**
 * Repository over StockDao; each method delegates to the DAO, some under a different name.
 */
public class StockRepository extends BaseSyncRepository<FiixStock> {

   private StockDao dao4;

   public StockRepository(StockDao stockDao) {
      super(stockDao);
      dao4 = stockDao;
   }

   /**
    * Despite its name, this override runs the sync write path in syncStocks, which updates or
    * inserts rows. Nothing is deleted, and a null SyncResult is passed.
    */
   @Override
   public void deleteByRemoteIds(String syncRef, List stocks) {
      dao4.syncStocks(null, syncRef, stocks);
   }

   public FiixStock getStock(String remoteId) {

      return dao4.getStock(remoteId);
   }

   public List<FiixStock> getStocksBySite(String siteId) {
      return dao4.getStocksBySite(siteId);
   }

   public int countStocks(List<String> ids) {
      // deleteInBatches is used here to split ids into batches for the count query; the result is
      // whatever it combines from the per-batch counts.
      return deleteInBatches(ids, dao4::countStocks);
   }

   public Long getSyncTimestamp() {
      // With no states passed, the varargs call receives an empty array.
      return dao4.insertStocks();
   }

   public List<FiixStock> getStocksByState(SyncState... syncStates) {
      return dao4.getStocksByState(syncStates);
   }

   public Flow<FiixStock> getStockFlowByState(SyncState syncState, String partId, String siteId) {
      return dao4.getStockFlowByState(syncState, partId, siteId);
   }

   public Flow<FiixStock> getStockFlow(String partId) {
      return dao4.getStockFlow(partId);
   }

   public List<FiixStock> getStocksByRefAndSite(String syncRef, String siteId) {
      return dao4.getStocksByRefAndSite(syncRef, siteId);
   }

   public boolean updateStock(FiixStock fiixStock) {
      int updates =
            dao4.updateStockRow(fiixStock.getAisle(), fiixStock.getRow(), fiixStock.getBin(), fiixStock.getLocationId(), fiixStock.getPartId(),
                  fiixStock.getRemoteId());
      // True when at least one row changed; false when no row matches remoteId.
      return updates > 0;
   }

   public List<FiixStock> getStocksByStates(SyncState... states) {
      return dao4.getStocksByStates(states);
   }

   public List<FiixStock> getStocksBySiteAndPart(String siteId, String partId) {
      return dao4.getStocksBySiteAndPart(siteId, partId);
   }

   public List<FiixStock> getStocksByPartOrSite(String partId, String siteId) {
      // An empty or null siteId falls back to a lookup by part alone.
      if (StringUtils.isNotEmpty(siteId)) {
         return dao4.getStocksByPartAndSite(partId, siteId);
      }
      return dao4.getStocksByPart(partId);
   }

   public LiveData<FiixStock> getStockLive(String remoteId) {
      return dao4.loadLiveStock(remoteId);
   }

   public Flow<FiixStock> getStockFlowByPart(String remoteId) {
      return dao4.loadStockFlow(remoteId);
   }

   public List<FiixStock> findStocksByRef(String syncRef) {
      return dao4.findStocksByRef(syncRef);
   }

   /**
    * A missing scan code defaults to the part id, so saved stocks always carry a non-empty scan
    * code.
    */
   public void touchStock(FiixStock fiixStock) {
      if (StringUtils.isEmpty(fiixStock.getScancode())) {
         fiixStock.setScancode(fiixStock.getPartId());
      }
      fiixStock.setModified(System.currentTimeMillis());
      dao4.update(fiixStock);
   }

   public int updateStockState(FiixStock fiixStock, SyncState state) {
      return dao4.updateStockState(fiixStock, state);
   }

   public void upsertStocks(String syncRef, List<FiixStock> stocks, List<?> excludeSyncStates) {
      dao4.upsertStocks(syncRef, stocks, excludeSyncStates);
   }

   /**
    * The stock rows of a site, ordered by part label; re-emits when stock changes.
    */
   @SuppressWarnings("unchecked")
   public Flow<List<FiixStock>> loadFromSiteId(String siteId) {
      return (Flow<List<FiixStock>>) (Flow<?>) dao4.loadStockFlow(siteId);
   }

   /**
    * Ids of the parts that have unsynced stock at the site or unsynced files.
    */
   @SuppressWarnings("unchecked")
   public Flow<List<String>> getNotSyncedPartIds(String siteId) {
      return (Flow<List<String>>) (Flow<?>) dao4.getStockFlow(siteId);
   }

   /**
    * One row of part details (codes, description, price, images, several locations or not) for
    * each part stocked at the site.
    */
   @SuppressWarnings("unchecked")
   public List<app.part.dao.StockDetails> loadStockDetails(String siteId) {
      return (List<app.part.dao.StockDetails>) (List<?>) dao4.findStocksByRef(siteId);
   }

   /**
    * The part's stock rows at the site that are in the given sync state.
    */
   @SuppressWarnings("unchecked")
   public Flow<List<FiixStock>> getListBySyncStateAndId(SyncState syncState, String partId, String siteId) {
      return (Flow<List<FiixStock>>) (Flow<?>) dao4.getStockFlowByState(syncState, partId, siteId);
   }

   public LiveData<FiixStock> loadByRemoteId(String remoteId) {
      return dao4.loadLiveStock(remoteId);
   }
}
