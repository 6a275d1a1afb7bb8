package asset

import fiix.storage.stock.FiixStock
import kotlinx.coroutines.flow.Flow

/**
 * The stream of a part's stock rows at a site that are in one sync state: empty once every row is
 * synced.
 */
typealias AssetSingle = Flow<List<FiixStock>>
