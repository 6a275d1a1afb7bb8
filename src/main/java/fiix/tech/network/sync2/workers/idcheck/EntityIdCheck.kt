package fiix.tech.network.sync2.workers.idcheck

import fiix.storage.BaseEntity
import fiix.tech.network.FiixClient

/**
 * The id check for stored entities: sends their remote ids and gives back the ids the server
 * no longer holds.
 */
internal suspend fun FiixClient.idCheck(
    versionPath: String,
    path: String,
    request: List<BaseEntity>
): Result<List<String>> = idCheck(versionPath, path, request.map { it.remoteId })
