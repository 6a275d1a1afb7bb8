/*
 * Declares site queries on top of BaseDao and implements one step: writing a batch of synced
 * sites. saveSyncedSites stamps each site, runs updateSiteSync and then insert, and adds the
 * entry, update and insert counts to the shared SyncResultHolder.updater.
 */
package app.sync.storage;

import app.storage.convert.BaseDao;
import app.storage.convert.SyncState;

import android.content.SyncResult;

import androidx.lifecycle.LiveData;

import fiix.storage.BaseEntity;
import fiix.storage.SyncResultHolder;
import fiix.storage.site.FiixSite;

import java.util.List;

public abstract class SiteDao extends BaseDao {

  protected abstract int updateSiteSync(String id, long updateTimestamp,
      long syncUpdated, String syncRef, SyncState syncState, String name);

  public abstract FiixSite findSite(String remoteId);

  /** Marks each site as synced, updates and inserts it, and counts both in the sync stats. */
  public void saveSyncedSites(SyncResult syncResult, String ref, List<FiixSite> list) {
    // Entries are counted once per call, before the loop, so an empty list adds zero and writes
    // nothing.
    SyncResultHolder.updater.addEntries(list.size());
    for (FiixSite site : list) {
      // The ref and SYNCED state are set first because the update below reads them back from the
      // site.
      site.setSyncRef(ref);
      site.setSyncState(SyncState.SYNCED);
      int update = updateSiteSync(
          site.getRemoteId(),
          System.currentTimeMillis(),
          site.getSyncUpdated(),
          site.getSyncRef(),
          site.getSyncState(),
          site.getName());
      // The site is inserted whatever the update returned; a positive insert result counts as one
      // insert, anything else as zero.
      int inserted = insert(site) > 0L ? 1 : 0;
      SyncResultHolder.SyncStatsUpdater updater = SyncResultHolder.updater;
      updater.addUpdates(update);
      updater.addInserts(inserted);
    }
  }

  public abstract FiixSite getActiveSite();

  public abstract LiveData observeSites(SyncState... syncStates);

  public abstract int countByIds(List<String> remoteIds);

  public abstract Long getLatestSyncUpdated(SyncState... syncStates);

  public abstract List<FiixSite> getAllSites();

  public abstract List<String> getSitesByStatus(SyncState[] stat);

  public abstract LiveData observeSitesByStatus(SyncState... status);

  public abstract LiveData observeSiteName(String id);

  public abstract long insertIgnoreEntity(BaseEntity entity);

  public abstract LiveData observeSite(String remoteId);
}
