package tracking

/**
 * A screen that analytics tracks, under the label it gives (null: a page that gives none of its
 * own, such as the work order editor's task page).
 */
interface AnalyticsScreen {
    fun getFiixAnalyticsLabel(): String?
}
