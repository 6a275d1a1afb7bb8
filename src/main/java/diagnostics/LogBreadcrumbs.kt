package diagnostics

import app.util.Breadcrumbs

/**
 * Records a named diagnostic value (such as the metered state of the connection) in the
 * breadcrumb log that goes with crash and error reports.
 */
object LogBreadcrumbs {
    @JvmStatic
    fun setValue(key: String, value: String?) {
        Breadcrumbs.instance.add("$key=$value")
    }
}
