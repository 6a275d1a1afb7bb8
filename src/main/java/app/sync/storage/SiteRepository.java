/*
 * Gives callers access to stored sites by forwarding to one SiteDao, which is also handed to the
 * BaseSyncRepository parent so both act on the same DAO. Most methods pass straight through; the
 * id count goes through the parent's deleteInBatches helper.
 */
package app.sync.storage;

import app.storage.convert.BaseSyncRepository;
import app.storage.convert.SyncState;

import androidx.lifecycle.LiveData;

import fiix.storage.site.FiixSite;

import java.util.List;

public class SiteRepository extends BaseSyncRepository<FiixSite> {

  private final SiteDao siteDao;

  public SiteRepository(SiteDao siteDao) {
    super(siteDao);
    this.siteDao = siteDao;
  }

  @Override
  public void deleteByRemoteIds(String ref, List list) {
    // Hands the list to saveSyncedSites with no SyncResult, so each site is stamped with ref and
    // SYNCED, written, and counted in the shared sync stats.
    siteDao.saveSyncedSites(null, ref, list);
  }

  public FiixSite getSite(String remoteId) {
    return siteDao.findSite(remoteId);
  }

  public LiveData observeSites(SyncState... syncStates) {
    return siteDao.observeSites(syncStates);
  }

  public long countByIds(List<String> remoteIds) {
    // The ids and the DAO's countByIds go to the parent's deleteInBatches, whose long result is
    // returned.
    return deleteInBatches(remoteIds, siteDao::countByIds);
  }

  public LiveData observeSite(String remoteId) {
    return siteDao.observeSite(remoteId);
  }

  public Long getSyncTimestamp() {
    // No states are passed, so the DAO receives an empty varargs array.
    return siteDao.getLatestSyncUpdated();
  }

  public FiixSite getActiveSite() {
    return siteDao.getActiveSite();
  }

  public List<FiixSite> getAllSites() {
    return siteDao.getAllSites();
  }

  public List<String> getSitesByStatus(SyncState... stat) {
    return siteDao.getSitesByStatus(stat);
  }

  public LiveData observeSitesByStatus(SyncState... status) {
    return siteDao.observeSitesByStatus(status);
  }

  /**
   * The sites neither deleted nor drafts, as they change.
   */
  @SuppressWarnings("unchecked")
  public LiveData<List<FiixSite>> loadAllValidSitesAsync() {
    return observeSitesByStatus(SyncState.DELETED, SyncState.DRAFT);
  }

  public LiveData observeDeletedOrDrafts() {
    // Makes the same call as loadAllValidSitesAsync, with DELETED and DRAFT.
    return observeSitesByStatus(SyncState.DELETED, SyncState.DRAFT);
  }


  public LiveData observeSiteById(String id) {
    return siteDao.observeSiteName(id);
  }

  /**
   * The site of this remote id, or null when no stored site has it.
   */
  public FiixSite _loadByRemoteId(String remoteId) {
    return siteDao.findSite(remoteId);
  }
}
