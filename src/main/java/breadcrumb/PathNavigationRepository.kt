/*
 * Saves and looks up breadcrumb trails through the DAO, keyed by the trail's root id together with
 * a screen name.
 */
package breadcrumb

import fiix.storage.breadcrumb.CrumbNavigation
import fiix.storage.breadcrumb.PathNavigation

/**
 * The breadcrumb trail a browsing screen was left at, kept per root and screen.
 */
open class PathNavigationRepository(private val dao: PathNavigationDao) {

    open fun saveCrumbNavigation(navController: String, crumbNavigation: CrumbNavigation) {
        dao.insert(PathNavigation().apply {
            // The root id comes from the trail's primary branch, so findCrumbNavigation finds the
            // trail again only when given that same root id and navController.
            pathId = crumbNavigation.primaryBranch.rootId
            this.navController = navController
            this.crumbNavigation = crumbNavigation
        })
    }

    open fun findCrumbNavigation(pathId: String, navController: String): CrumbNavigation? =
        dao.findByRootAndController(pathId, navController)?.crumbNavigation

    open fun clearAll() = dao.deleteAll()
}
