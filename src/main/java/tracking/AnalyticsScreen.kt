package tracking

/**
 * A screen that analytics tracks, under the label it gives.
 */
interface AnalyticsScreen {
    fun getFiixAnalyticsLabel(): String
}
