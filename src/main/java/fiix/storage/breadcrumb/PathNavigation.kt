/*
 * Holds a path id, a navController string and an optional CrumbNavigation, under the JSON names
 * given.
 */
package fiix.storage.breadcrumb

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class PathNavigation {
    @Json(name = "pathId")
    var pathId = ""

    @Json(name = "navController")
     var navController = ""

    @Json(name ="crumbNavigation")
    var crumbNavigation: CrumbNavigation? = null
}
