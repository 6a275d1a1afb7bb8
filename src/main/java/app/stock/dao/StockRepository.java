/*
 * Gives the app one entry point to stored stock, built on StockDao. Most methods forward to the
 * DAO unchanged, including package-private queries that it can reach because it shares the
 * package. A few add logic: getStocksByPartOrSite picks a query by whether a site is given, and
 * updateStock reports whether any row changed. touchStock fills a missing scancode and stamps the
 * modified time before writing.
 */
package app.stock.dao;

import androidx.lifecycle.LiveData;

import app.storage.convert.BaseSyncRepository;
import app.storage.convert.SyncState;
import kotlinx.coroutines.flow.Flow;

import fiix.storage.stock.FiixStock;

import app.text.StringUtils;

import java.util.List;

public class StockRepository extends BaseSyncRepository<FiixStock> {

   /**
    * The same DAO handed to the base class, kept typed as StockDao for its stock-specific queries.
    */
   private StockDao stockDao;

   public StockRepository(StockDao stockDao) {
      super(stockDao);
      this.stockDao = stockDao;
   }

   @Override
   public void deleteByRemoteIds(String syncRef, List stocks) {
      // Every element goes through syncStocks, which marks it SYNCED with syncRef and writes it.
      // The raw list must hold FiixStock objects, or the loop there throws ClassCastException.
      // syncStocks never reads the null SyncResult.
      stockDao.syncStocks(null, syncRef, stocks);
   }

   public FiixStock getStock(String remoteId) {

      return stockDao.getStock(remoteId);
   }

   public List<FiixStock> getStocksBySite(String siteId) {
      return stockDao.getStocksBySite(siteId);
   }

   public int countStocks(List<String> ids) {
      return deleteInBatches(ids, stockDao::countStocks);
   }

   public Long getSyncTimestamp() {
      // With no arguments, the varargs parameter receives an empty SyncState array.
      return stockDao.insertStocks();
   }

   public List<FiixStock> getStocksByState(SyncState... syncStates) {
      return stockDao.getStocksByState(syncStates);
   }

   public Flow<FiixStock> getStockFlowByState(SyncState syncState, String partId, String siteId) {
      return stockDao.getStockFlowByState(syncState, partId, siteId);
   }

   public Flow<FiixStock> getStockFlow(String partId) {
      return stockDao.getStockFlow(partId);
   }

   public List<FiixStock> getStocksByRefAndSite(String syncRef, String siteId) {
      return stockDao.getStocksByRefAndSite(syncRef, siteId);
   }

   public boolean updateStock(FiixStock fiixStock) {
      // Only aisle, row, bin and location id are written, along with part and remote id; sync
      // state and modified time are not set here.
      int updates =
            stockDao.updateStockRow(fiixStock.getAisle(), fiixStock.getRow(), fiixStock.getBin(), fiixStock.getLocationId(), fiixStock.getPartId(),
                  fiixStock.getRemoteId());
      // True when at least one row changed, false when none did.
      return updates > 0;
   }

   public List<FiixStock> getStocksByStates(SyncState... states) {
      return stockDao.getStocksByStates(states);
   }

   public List<FiixStock> getStocksBySiteAndPart(String siteId, String partId) {
      return stockDao.getStocksBySiteAndPart(siteId, partId);
   }

   public List<FiixStock> getStocksByPartOrSite(String partId, String siteId) {
      // A site id that StringUtils.isNotEmpty accepts narrows the result to the part's stock at
      // that site; otherwise the part's stock at every site is returned.
      if (StringUtils.isNotEmpty(siteId)) {
         return stockDao.getStocksByPartAndSite(partId, siteId);
      }
      return stockDao.getStocksByPart(partId);
   }

   public LiveData<FiixStock> getStockLive(String remoteId) {
      return stockDao.loadLiveStock(remoteId);
   }

   public Flow<FiixStock> getStockFlowByPart(String remoteId) {
      return stockDao.loadStockFlow(remoteId);
   }

   public List<FiixStock> findStocksByRef(String syncRef) {
      return stockDao.findStocksByRef(syncRef);
   }

   public void touchStock(FiixStock fiixStock) {
      // An empty scancode is filled with the part id before the write.
      if (StringUtils.isEmpty(fiixStock.getScancode())) {
         fiixStock.setScancode(fiixStock.getPartId());
      }
      // Stamps the modified time but leaves the sync state untouched, unlike updateStockState
      // called with a null state.
      fiixStock.setModified(System.currentTimeMillis());
      stockDao.update(fiixStock);
   }

   public int updateStockState(FiixStock fiixStock, SyncState state) {
      return stockDao.updateStockState(fiixStock, state);
   }

   public void upsertStocks(String syncRef, List<FiixStock> stocks, List<?> excludeSyncStates) {
      stockDao.upsertStocks(syncRef, stocks, excludeSyncStates);
   }

   /**
    * The stock rows of a site, ordered by part label; re-emits when stock changes.
    */
   @SuppressWarnings("unchecked")
   public Flow<List<FiixStock>> loadFromSiteId(String siteId) {
      // Casting through Flow<?> is unchecked: generics are erased, so nothing is verified here,
      // and the elements are whatever the DAO flow emits.
      return (Flow<List<FiixStock>>) (Flow<?>) stockDao.loadStockFlow(siteId);
   }

   /**
    * Ids of the parts that have unsynced stock at the site or unsynced files.
    */
   @SuppressWarnings("unchecked")
   public Flow<List<String>> getNotSyncedPartIds(String siteId) {
      return (Flow<List<String>>) (Flow<?>) stockDao.getStockFlow(siteId);
   }

   /**
    * One row of part details (codes, description, price, images, several locations or not) for
    * each part stocked at the site.
    */
   @SuppressWarnings("unchecked")
   public List<app.part.dao.StockDetails> loadStockDetails(String siteId) {
      return (List<app.part.dao.StockDetails>) (List<?>) stockDao.findStocksByRef(siteId);
   }

   /**
    * The part's stock rows at the site that are in the given sync state.
    */
   @SuppressWarnings("unchecked")
   public Flow<List<FiixStock>> getListBySyncStateAndId(SyncState syncState, String partId, String siteId) {
      return (Flow<List<FiixStock>>) (Flow<?>) stockDao.getStockFlowByState(syncState, partId, siteId);
   }

   /**
    * Same DAO call as getStockLive.
    */
   public LiveData<FiixStock> loadByRemoteId(String remoteId) {
      return stockDao.loadLiveStock(remoteId);
   }
}
