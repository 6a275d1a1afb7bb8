/*
 * Declares storage operations for path navigation records: insert, lookup by path id and
 * controller, clear all.
 */
package breadcrumb;

import fiix.storage.breadcrumb.PathNavigation;

public abstract class PathNavigationDao {
  public abstract void insert(final PathNavigation pathNavigation);

  public abstract PathNavigation findByRootAndController(String pathId,
      String navController);

  public abstract void deleteAll();
}
