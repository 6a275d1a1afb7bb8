/*
 * Turns the repository's LiveData of valid sites into a Flow.
 */
package site

import androidx.lifecycle.asFlow
import app.sync.storage.SiteRepository

class SiteListFlow(private val siteRepository: SiteRepository) {

    fun getSites() = siteRepository.loadAllValidSitesAsync().asFlow()

}
