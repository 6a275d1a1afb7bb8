/*
 * Sets up the app's process-wide services in a fixed order when the process starts: the dependency
 * graph first, then Firebase and analytics, cookie handling, subclass modules, notification
 * channels, image loading, the tracking SDK, startup logs, the network callback and access
 * control. A subclass supplies the AppConfig values and initModules. The setters receive
 * collaborators that later steps read with !!, so each must be set before the step that uses it
 * runs. The class also hands WorkManager its configuration and lets subclasses start a Datadog
 * monitoring session.
 */
package fiix.tech.core

import access.AccessControl
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Log
import androidx.work.Configuration
import com.gainsight.px.mobile.GainsightPX
import androidx.multidex.MultiDex
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy
import com.datadog.android.timber.DatadogTree
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import app.analytics.AnalyticsTracker
import app.customization.CustomizationCache
import app.customization.NavigationKey as CustomizationKey
import app.di2.AppComponent
import app.di2.AppModule
import app.di2.DaggerAppComponent
import app.di2.DatabaseModule
import app.di2.NetworkModule
import app.di3.WorkOrderFeatureGate
import fiix.featureflag.core.FeatureCheckerImpl
import fiix.tech.config.FiixRemoteConfig
import fiix.tech.config.FiixRemoteConfigCallback
import fiix.tech.config.Installation
import fiix.tech.network.AbstractClient
import fiix.tech.network.sync2.NetworkConnectionManager
import fiix.tech.network.sync2.workers.factories.CustomWorkerFactory
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import app.notification.NotificationChannels
import sixgreen.cube.Cube
import timber.log.Timber
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.BitmapFactoryDecoder
import tracking.Tracker

abstract class FiixBaseApplication : Application(), Configuration.Provider {

    /**
     * Read in initAnalytics (gainsightKey) and initSdkWithConfig (appKey, tenantId); isDebugMode
     * and apiHost are not read in this class.
     */
    interface AppConfig {
        val appKey: String
        val isDebugMode: Boolean
        val tenantId: String
        val gainsightKey: String
        val apiHost: String
    }

    /**
     * Picasso and Coil both get their HTTP client from getJwtHttpClient on this object.
     */
    private val apiClient: AbstractClient.Companion = AbstractClient.Companion
    lateinit var appComponent: AppComponent
    /**
     * Null until onCreate assigns it, so getUiModeManager returns null if called earlier.
     */
    private var uiModeManager: UiModeManager? = null
    var sessionToken = ""
    private var remoteSettings: FeatureCheckerImpl? = null
    /**
     * Must be non-null when registerFieldMappings runs, which is straight after
     * appComponent.inject(this), or startup throws.
     */
    private var fieldKeyRegistry: CustomizationCache? = null
    private var workerFactory: CustomWorkerFactory? = null
    /**
     * Must be non-null by the time initSyncManager runs near the end of onCreate, or startup
     * throws.
     */
    private var dataComponent: WorkOrderFeatureGate? = null

    /**
     * Read during onCreate, so a subclass must be able to return it as soon as the framework calls
     * onCreate.
     */
    abstract val appConfig: AppConfig

    override fun onCreate() {
        super.onCreate()
        // Runs first because appComponent is lateinit and the field mappings need fieldKeyRegistry
        // to be in place.
        initDependencies()
        // Firebase is initialized before initAnalytics calls FirebaseAnalytics and before
        // logStartupInfo asks FirebaseMessaging for a token.
        initFirebase()
        initAnalytics()
        initCookies()
        // The subclass hook runs once dependencies, Firebase, analytics and cookies are ready, but
        // before the image loaders, the tracking SDK and access control are set up.
        initModules()
        Cube.setup(applicationContext)
        // A library's static init(Context) ran here. The code names it only by a shrunk name that
        // sorts between EventBus and Timber, which identifies no library, so nothing is called.
        NotificationChannels.createChannels(this)
        initPicasso()
        initImageLoader()
        // Assigned before the remote-config callback is registered, so the callback sees the
        // manager whenever it fires.
        uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        FiixRemoteConfig.get(object : FiixRemoteConfigCallback {
            override fun onRemoteConfigFetched(config: FiixRemoteConfig) {
                // The callback can fire after onCreate returns, so the field is copied to a local
                // and called null-safely; each fetch forces night mode off.
                val modeManager = uiModeManager
                modeManager?.setNightMode(UiModeManager.MODE_NIGHT_NO)
            }
        })

        initSdkWithConfig()
        logStartupInfo()
        registerConnectivityCallback()
        initSyncManager()
        // An empty hook, kept last in the sequence.
        initReserved()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, which comes before onCreate, so classes in secondary dex
        // files can be loaded by every init step.
        MultiDex.install(this)
    }

    /**
     * Starts the monitoring session for the given service; does nothing when [guid] is empty.
     */
    protected fun startServiceSession(
        guid: String?, environment: String?, feature: String?, serviceName: String
    ) {
        // TextUtils.isEmpty is true for both null and "", so either one skips the whole setup.
        if (TextUtils.isEmpty(guid)) return

        // ActivityViewTrackingStrategy reports each Activity as a RUM view.
        val options = com.datadog.android.core.configuration.Configuration.Builder(
            true,
            true,
            true,
            true
        )
            .useViewTrackingStrategy(ActivityViewTrackingStrategy(false))
            .build()

        Datadog.initialize(
            this, Credentials(guid!!, environment!!, feature!!, "00000000-0000-0000-0000-000000000000", serviceName),
            options,
            TrackingConsent.GRANTED
        )
        Datadog.setVerbosity(Log.INFO)
        // registerIfAbsent leaves an existing global monitor in place, so a repeat call does not
        // replace it.
        GlobalRum.registerIfAbsent(RumMonitor.Builder().build())

        // Sends INFO and above to Datadog, also writes to logcat, and attaches network, trace and
        // RUM context to each entry.
        val filter = Logger.Builder()
            .setServiceName(serviceName)
            .setDatadogLogsMinPriority(Log.INFO).setNetworkInfoEnabled(true)
            .setLogcatLogsEnabled(true).setBundleWithTraceEnabled(true)
            .setBundleWithRumEnabled(true).build()
        // Each call plants another tree, and every later Timber line goes to all planted trees.
        Timber.plant(DatadogTree(filter))
    }

    // region Initialization Steps

    // Intentionally empty.
    private fun initReserved() {
    }

    private fun fetchPushToken() {
        // The token arrives asynchronously. logInstanceId runs on completion, whether or not the
        // task succeeded.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task: Task<String?> ->
                logInstanceId(
                    task
                )
            }
    }

    private fun logStartupInfo() {
        Timber.i("==== Fiix is in " + (if (AppEnvironment.Flags.isDevelopment) "DEVELOPMENT" else "PRODUCTION") + " mode (debug: false).")
        Timber.i("==== Install ID: %s", Installation.id(this))
        // Requested here so the token result lands in the log after the install ID lines.
        fetchPushToken()
    }

    /**
     * Maps string resource ids to customization keys so a tenant's custom labels can replace the
     * built-in text. Several ids can share one key: workOrders, workOrdersTitle and workOrdersTab
     * all map to WORK_ORDERS, so all three show the same custom name.
     */
    private fun registerFieldMappings() {
        val fieldsMap = HashMap<Int, String>()
        fieldsMap.put(AppStrings.maintenance, CustomizationKey.MAINTENANCE.key)
        fieldsMap.put(AppStrings.workOrders, CustomizationKey.WORK_ORDERS.key)
        fieldsMap.put(AppStrings.workOrdersTitle, CustomizationKey.WORK_ORDERS.key)
        fieldsMap.put(AppStrings.workOrdersTab, CustomizationKey.WORK_ORDERS.key)
        fieldsMap.put(AppStrings.workRequests, CustomizationKey.WORK_REQUESTS.key)
        fieldsMap.put(AppStrings.aisle, CustomizationKey.AISLE.key)
        fieldsMap.put(AppStrings.parts, CustomizationKey.PARTS.key)
        fieldsMap.put(AppStrings.row, CustomizationKey.ROW.key)
        fieldsMap.put(AppStrings.bin, CustomizationKey.BIN.key)
        fieldsMap.put(AppStrings.quantityOnHand, CustomizationKey.QUANTITY_ON_HAND.key)
        fieldsMap.put(AppStrings.qtyOnHand, CustomizationKey.QTY_ON_HAND.key)
        fieldsMap.put(AppStrings.qtyUsed, CustomizationKey.QTY_USED.key)
        fieldsMap.put(AppStrings.useParts, CustomizationKey.USE_PARTS.key)
        fieldsMap.put(AppStrings.addParts, CustomizationKey.ADD_PARTS.key)
        fieldsMap.put(AppStrings.overdue, CustomizationKey.OVERDUE.key)
        fieldsMap.put(AppStrings.started, CustomizationKey.STARTED.key)
        fieldsMap.put(AppStrings.todo, CustomizationKey.TODO.key)
        fieldsMap.put(AppStrings.done, CustomizationKey.DONE.key)
        fieldsMap.put(AppStrings.addNote, CustomizationKey.ADD_NOTE.key)
        fieldsMap.put(AppStrings.woNotes, CustomizationKey.WO_NOTES.key)
        fieldsMap.put(AppStrings.tasks, CustomizationKey.TASKS.key)
        fieldsMap.put(AppStrings.addTask, CustomizationKey.ADD_TASK.key)
        fieldsMap.put(AppStrings.editTask, CustomizationKey.EDIT_TASK.key)
        fieldsMap.put(AppStrings.businesses, CustomizationKey.BUSINESSES.key)
        fieldsMap.put(AppStrings.files, CustomizationKey.FILES.key)
        fieldsMap.put(AppStrings.newWo, CustomizationKey.NEW_WO.key)
        fieldsMap.put(AppStrings.assets, CustomizationKey.ASSETS.key)
        fieldsMap.put(AppStrings.subAssets, CustomizationKey.VIEW_SUB_ASSETS.key)
        fieldsMap.put(AppStrings.addAssets, CustomizationKey.ADD_ASSETS.key)
        fieldsMap.put(AppStrings.woStatus, CustomizationKey.WO_STATUS.key)
        fieldsMap.put(AppStrings.assetsTitle, CustomizationKey.ASSETS.key)
        fieldsMap.put(AppStrings.assets, CustomizationKey.ASSETS.key)
        fieldsMap.put(AppStrings.assetsTab, CustomizationKey.ASSETS.key)
        fieldsMap.put(AppStrings.parentAssetDetails, CustomizationKey.PARENT_ASSET_DETAILS.key)
        fieldsMap.put(AppStrings.subAssetsDetails, CustomizationKey.SUB_ASSETS_DETAILS.key)
        fieldsMap.put(AppStrings.assetName, CustomizationKey.ASSET_NAME.key)
        fieldsMap.put(AppStrings.subAssets, CustomizationKey.SUB_ASSETS.key)
        fieldsMap.put(AppStrings.bom, CustomizationKey.BOM.key)
        fieldsMap.put(AppStrings.readings, CustomizationKey.READINGS.key)
        fieldsMap.put(AppStrings.meterReadings, CustomizationKey.METER_READINGS.key)
        fieldsMap.put(AppStrings.site, CustomizationKey.SITE.key)
        fieldsMap.put(AppStrings.cycleCount, CustomizationKey.CYCLE_COUNT.key)
        fieldsMap.put(AppStrings.noCycleCount, CustomizationKey.NO_CYCLE_COUNT.key)
        fieldsMap.put(AppStrings.stock, CustomizationKey.STOCK.key)
        fieldsMap.put(AppStrings.partName, CustomizationKey.PART_NAME.key)
        fieldsMap.put(AppStrings.code, CustomizationKey.CODE.key)
        fieldsMap.put(AppStrings.totalStock, CustomizationKey.TOTAL_STOCK.key)
        fieldsMap.put(AppStrings.inventoryCode, CustomizationKey.INVENTORY_CODE.key)
        fieldsMap.put(AppStrings.qohInternet, CustomizationKey.QOH_INTERNET.key)
        fieldsMap.put(AppStrings.miscCosts, CustomizationKey.MISC_COSTS.key)
        fieldsMap.put(AppStrings.miscAddCost, CustomizationKey.MISC_ADD_COST.key)
        fieldsMap.put(AppStrings.norbeVelType, CustomizationKey.MISC_COST_TYPE.key)
        fieldsMap.put(AppStrings.norbeVelSelectType, CustomizationKey.MISC_COST_SELECT_TYPE.key)
        fieldsMap.put(AppStrings.norbeVelDescription, CustomizationKey.MISC_COST_DESCRIPTION.key)
        fieldsMap.put(
            AppStrings.norbeVelEstimatedQuantity,
            CustomizationKey.MISC_COST_ESTIMATED_QUANTITY.key
        )
        fieldsMap.put(
            AppStrings.norbeVelEstimatedUnitCost,
            CustomizationKey.MISC_COST_ESTIMATED_UNIT_COST.key
        )
        fieldsMap.put(
            AppStrings.norbeVelEstimatedTotalCost,
            CustomizationKey.MISC_COST_ESTIMATED_TOTAL_COST.key
        )
        fieldsMap.put(AppStrings.norbeVelQuantity, CustomizationKey.MISC_COST_QUANTITY.key)
        fieldsMap.put(
            AppStrings.norbeVelActualUnitCost,
            CustomizationKey.MISC_COST_ACTUAL_UNIT_COST.key
        )
        fieldsMap.put(
            AppStrings.norbeVelActualTotalCost,
            CustomizationKey.MISC_COST_ACTUAL_TOTAL_COST.key
        )
        fieldsMap.put(AppStrings.lansaTia, CustomizationKey.COST_TRACKING.key)
        fieldsMap.put(AppStrings.account, CustomizationKey.ACCOUNT.key)
        fieldsMap.put(AppStrings.chargeDepartment, CustomizationKey.CHARGE_DEPARTMENT.key)
        fieldsMap.put(AppStrings.miscellaneousCost, CustomizationKey.MISCELLANEOUS_COST.key)
        // Throws if setFieldKeyRegistry has not been given a registry by this point.
        fieldKeyRegistry!!.addViewMappings(fieldsMap)
    }

    private fun initAnalytics() {
        // The install ID becomes a user property, so analytics events can be tied to one
        // installation.
        FirebaseAnalytics.getInstance(this).setUserProperty("INSTALL_ID", Installation.id(this))

        // Automatic screen-view recording is turned off for this SDK instance.
        GainsightPX.setSingletonInstance(
            GainsightPX.Builder(
                applicationContext, appConfig
                    .gainsightKey
            ).recordScreenViews(false).build()
        )
    }

    private fun initPicasso() {
        // Picasso fetches images through the JWT-enabled OkHttp client, so image requests carry
        // the same auth as API calls.
        Picasso.setSingletonInstance(
            Picasso.Builder(this).downloader(
                OkHttp3Downloader(
                    apiClient.getJwtHttpClient(
                        applicationContext
                    )
                )
            )
                .build()
        )
    }

    /**
     * Coil's global loader is replaced only when a JWT client is available. If getJwtHttpClient
     * returns null, Coil keeps whatever loader it already had.
     */
    private fun initImageLoader() {
        val albumImageOkHttpClient = apiClient.getJwtHttpClient(applicationContext)
        var albumImageLoader: ImageLoader? = null
        if (null != albumImageOkHttpClient) {
            albumImageLoader = ImageLoader.Builder(this)
                .okHttpClient(albumImageOkHttpClient)
                .components(ComponentRegistry.Builder().add(BitmapFactoryDecoder.Factory()).build())
                .build()
        }
        if (null != albumImageLoader) {
            Coil.setImageLoader(albumImageLoader)
        }
    }

    private fun registerConnectivityCallback() {
        // The instance is not kept in a field; only the registration with ConnectivityManager
        // refers to it afterwards.
        val networkChangeCallback = NetworkConnectionManager()
        val connectionManager =
            (applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)
        networkChangeCallback.registerNetworkCallback(connectionManager)
    }

    private fun initDependencies() {
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .databaseModule(DatabaseModule(this))
            .networkModule(NetworkModule(this))
            .build()
        // Field injection into this Application happens before any other step reads injected
        // state.
        appComponent.inject(this)
        registerFieldMappings()
    }

    private fun initSyncManager() {
        // Throws unless setDataComponent received a non-null value before this last init step.
        AccessControl.initialize(dataComponent!!)
    }

    private fun initFirebase() {
        FirebaseApp.initializeApp(applicationContext)
    }

    private fun initSdkWithConfig() {
        Tracker.init(this, appConfig.appKey, appConfig.tenantId)
    }

    private fun initCookies() {
        val cookieManager = CookieManager()
        // ACCEPT_ALL stores cookies from any host. Setting the default CookieHandler makes this
        // manager process-wide for code that consults it.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        CookieHandler.setDefault(cookieManager)
    }

    /**
     * Called from onCreate between initCookies and Cube.setup; see that call for which services
     * are ready at that point.
     */
    abstract fun initModules()

    // endregion

    // region Getters/Setters

    fun setWorkerFactory(workerFactory: CustomWorkerFactory?) {
        // A null value here makes workManagerConfiguration throw once WorkManager asks for it.
        this.workerFactory = workerFactory
    }

    /**
     * Analytics events carry this version from here on.
     */
    fun setVersionName(versionName: String) {
        AnalyticsTracker.setAppVersion(versionName)
    }

    fun getUiModeManager(): UiModeManager? {
        // Returns null until onCreate has run.
        return uiModeManager
    }

    // endregion

    fun setFieldKeyRegistry(registry: CustomizationCache?) {
        // Accepts null, but registerFieldMappings dereferences it with !!.
        this.fieldKeyRegistry = registry
    }

    // WorkManager reads this when it first initializes, so setWorkerFactory must have received a
    // non-null factory by then or this throws.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory!!).build()

    fun setDataComponent(di2: WorkOrderFeatureGate?) {
        // Read only by initSyncManager, which requires it to be non-null.
        this.dataComponent = di2
    }

    fun setRemoteSettings(appSettings: FeatureCheckerImpl?) {
        // Stored only; nothing in this class reads it.
        this.remoteSettings = appSettings
    }

    companion object {
        private fun logInstanceId(task: Task<String?>) {
            // A failed or cancelled token fetch logs nothing.
            if (task.isSuccessful) {
                // The token itself is a credential and is not written to the logs.
                Timber.i("==== Instance ID received.")
            }
        }
    }
}
