/*
 * Application object that also serves as an androidx.startup Initializer, an AltBeacon region
 * MonitorNotifier and the WorkManager configuration provider. create() records the context, works
 * out whether the current process is the main one, and sets up authentication from indexed secure
 * strings. onCreate() depends on that work, because it reads the lateinit appContext and the
 * isMainProcess flag. Only in the main process does onCreate run the fixed startup chain: network
 * delegate, cache and database, GDI, RxJava error handler, local singletons (consent, notification
 * listening, device services, beacons), Koin, analytics, preference migration, course data,
 * pairing, remote config, atlas and night mode. The companion object holds the process-wide state
 * that MobileAuthEventListener also reads and writes.
 */
package com.garmin.android.apps.golf

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannelGroup
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Process
import android.os.RemoteException
import android.util.Log
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDexApplication
import androidx.startup.Initializer
import androidx.work.Configuration
import com.garmin.analytics.AnalyticsHelper
import com.garmin.analytics.AnalyticsLogger
import com.garmin.analytics.AnalyticsService
import com.garmin.analytics.firebase.FirebaseAnalyticsService
import com.garmin.analytics.gcs.GcsAnalyticsService
import com.garmin.analytics.omt.OmtAnalyticsService
import com.garmin.android.ancs.ANCSMessageManager
import com.garmin.android.apps.connectmobile.network.NetworkModule
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.deviceInteraction.DeviceConnectionManager
import com.garmin.android.apps.golf.deviceInteraction.DeviceManager
import com.garmin.android.apps.golf.deviceInteraction.FitStateManager
import com.garmin.android.apps.golf.deviceInteraction.GFDIServiceInitiator
import com.garmin.android.apps.golf.deviceInteraction.GarminDeviceBroadcastReceiver
import com.garmin.android.apps.golf.deviceInteraction.GncsLibraryCallback
import com.garmin.android.apps.golf.deviceInteraction.GolfGcsAnalyticDelegate
import com.garmin.android.apps.golf.deviceInteraction.GolfOmtAnalyticDelegate
import com.garmin.android.apps.golf.dune.AtlasManager
import com.garmin.android.apps.golf.enums.AppTheme
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.remoteconfig.RemoteConfigManager
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dFileManager
import com.garmin.android.apps.golf.network.common.GolfNetworkModuleAppDelegate
import com.garmin.android.apps.golf.receiver.GNCSPermissionsNeededReceiver
import com.garmin.android.apps.golf.receiver.SmartRequestReceiver
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.ui.activities.findmygear.util.GarminRangeNotifier
import com.garmin.android.apps.golf.util.AndroidUtil
import com.garmin.android.apps.golf.util.FindMyGearUtil
import com.garmin.android.apps.golf.util.ForegroundListener
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.GolfServiceCompat
import com.garmin.android.apps.golf.util.PartnerDataSharing
import com.garmin.android.apps.golf.util.analytics.AnalyticsManager.Destination
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.device.CompanionDeviceUtils
import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.data.cache.DefaultConsentPrefsImpl
import com.garmin.android.device.passcode.DevicePasscode
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.deviceinterface.utils.BroadcastUtil
import com.garmin.android.framework.util.inject.Injector
import com.garmin.android.gncs.AppManager
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.GNCSListenerServiceConfig
import com.garmin.android.gncs.GNCSNotificationManager
import com.garmin.android.gncs.StatusBarNotificationListenerManager
import com.garmin.android.gncs.settings.AppRegistrationRunnable
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.android.lib.base.auth.CredentialsStoreIntf
import com.garmin.android.lib.base.file.RelativePath
import com.garmin.android.library.connectdatabase.ConnectDatabase
import com.garmin.android.library.connectdatabase.GCMCacheManager
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.GoogleIntegrityTokenProvider
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.OAuth1ConnectConsumer
import com.garmin.android.library.mobileauth.model.OAuth1ConnectConsumerConfig
import com.garmin.android.library.mobileauth.model.OAuth2Client
import com.garmin.android.library.mobileauth.model.OAuth2ClientConfig
import com.garmin.android.library.mobileauth.model.OAuthClientConfig
import com.garmin.android.library.mobileauth.model.portal.PortalAttributes
import com.garmin.android.library.mobileauth.model.portal.SSOPortalConfig
import com.garmin.android.music.MusicConfig
import com.garmin.android.partner.datasharing.PartnerDataSharingManager
import com.garmin.android.runtimeconfig.DefaultAppRemoteConfig
import com.garmin.android.runtimeconfig.DefaultAppRemoteConfigInitProps
import com.garmin.android.util.GNCSCoreUtil
import com.garmin.camat.map.MapEnvironment
import com.garmin.camat.thirdparty.infectorpp.LocatorInitializer
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.util.DeviceXMLReadScheduler
import com.garmin.glogger.Glogger
import com.garmin.net.omtanalytics.OmtAnalyticConfiguration
import com.garmin.util.StringRetriever
import com.garmin.util.analytics.analytics_accessibility.AccessibilityAnalyticsHelper
import com.garmin.util.common.AppContext
import com.google.android.play.core.splitcompat.SplitCompat
import io.reactivex.plugins.RxJavaPlugins
import app.dispatch.DeferredStartupTask
import app.accessibility.AccessibilityStateAnalyticsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.MonitorNotifier
import org.altbeacon.beacon.Region
import org.altbeacon.beacon.logging.LogManager
import org.altbeacon.beacon.logging.Loggers
import org.altbeacon.beacon.service.BeaconService
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import java.io.File
import java.net.URL
import java.util.Collections
import java.util.UUID

class GarminGolfApplication : MultiDexApplication(), MonitorNotifier, Configuration.Provider, Initializer<Unit> {

    /**
     * Passed to GolfGDIProxy.create by initDeviceServices2, which reads it through getInstance(),
     * so it must be the listener of the registered instance.
     */
    val gdiListener = GolfGDIListenerBase()
    /**
     * Used by create() both as the AuthenticationHelper event callback and as the credentials
     * store's reauthentication handler. It belongs to whichever object create() runs on.
     */
    val mobileAuthEventListener  = MobileAuthEventListener(this)
    /**
     * Non-null while a GarminRangeNotifier is registered from didEnterRegion; didExitRegion resets
     * it so the next entry installs a fresh one.
     */
    var rangeNotifier: GarminRangeNotifier? = null

    companion object {
        /**
         * Created in onCreate in every process. MobileAuthEventListener reads wasForeground from
         * it on sign-out, and any read before onCreate throws because it is lateinit.
         */
        internal lateinit var activityLifecycleCallbacksAdapter: ActivityLifecycleCallbacksAdapter
        /**
         * Set in attachBaseContext to the running Application; getInstance() falls back to
         * constructing one only if that has not happened.
         */
        private var instance: GarminGolfApplication? = null
        /**
         * Assigned in create(); every getAppContext() call before then throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var appContext: Context
        private lateinit var oAuth1ConnectConsumerConfig: OAuth1ConnectConsumerConfig
        /**
         * Set to true by MobileAuthEventListener when sign-in type is IT_WEB_CREATE_ACCT; never
         * reset in this code.
         */
        var createdNewAccount = false
        /**
         * Computed once in create(). It gates all of onCreate's startup chain and every
         * MobileAuthEventListener callback except onShareLogs and requestReauth.
         */
        var isMainProcess = false

        /** Whether per-reading debug logs (each location fix, for example) are written; off by default. */
        var verboseLoggingEnabled = false

        /**
         * Builds the portal settings for the prod, china and test environments, passing each
         * environment's single URI as both PortalAttributes arguments. Child accounts are allowed
         * only in PROD and TEST.
         */
        fun ssoPortalConfig(): SSOPortalConfig {
            val ssoPrivacyNoticeUri = "https://mobile.integration.example/golf/android"
            val ssoPrivacyNoticeUriChina =
                "https://mobile.integration-cn.example/golf/android"
            val ssoPrivacyNoticeUriTest = "https://mobile.integration.example/golf/android"
            return SSOPortalConfig.Builder()
                .clientIdDark("GOLF_ANDROID_DARK")
                .clientIdLight("GOLF_ANDROID_LIGHT")
                .allowedChildAccounts(setOf(GarminEnvironment.PROD, GarminEnvironment.TEST))
                .prod(PortalAttributes(URL(ssoPrivacyNoticeUri), URL(ssoPrivacyNoticeUri)))
                .china(PortalAttributes(URL(ssoPrivacyNoticeUriChina), URL(ssoPrivacyNoticeUriChina)))
                .test(PortalAttributes(URL(ssoPrivacyNoticeUriTest), URL(ssoPrivacyNoticeUriTest)))
                .build()
        }

        /**
         * Every call returns the store's shared instance, which holds the reauthentication
         * handler, client id and auth state.
         */
        fun credentialsStore() : CredentialsStoreIntf = CredentialsStoreIntf.getInstance()

        /**
         * Configures and starts notification listening. It runs from initLocalInstances and again
         * after China privacy consent, so the config objects are created only when still null and
         * the receiver is registered only while sEnabled is false.
         */
        fun initGncs() {
            if (!GNCSListenerService.isSupported(appContext)) {
                warn("GarminGolfApplication", "initGNCS: impossible, this is a low RAM Android device, see https://developer.android.com/reference/android/service/notification/NotificationListenerService")
                return
            }

            // applicationContext may be null on a context not yet attached, so it is checked
            // before any config is built.
            val applicationContext = appContext.applicationContext
                ?: throw NullPointerException("missing appContext, should call 'GNCSListenerServiceConfigBuilder.context'")
            val config = GNCSListenerServiceConfig()
            config.context = applicationContext
            config.callback = GncsLibraryCallback
            config.notificationBroadcastingEnabled = true
            config.musicControlEnabled = true
            GNCSListenerService.config = config

            AppManager.appContext = applicationContext
            val configContext = GNCSListenerService.config!!.context

            GNCSCoreUtil.trace("SmartNotificationsConfig.init")
            if (SmartNotificationsConfig.instance == null) {
                SmartNotificationsConfig.instance = SmartNotificationsConfig()
            }

            // Register the GNCS injector configurations, applying them right away if the injector already exists
            val configurations = arrayOf<com.garmin.android.framework.util.inject.Configuration>(
                GNCSNotificationManager.InjectorConfiguration(),
                ANCSMessageManager.InjectorConfiguration(),
                StatusBarNotificationListenerManager.InjectorConfiguration()
            )
            // Queued configurations are for an injector created later. If one already exists, each
            // configuration is applied now by configuring it and copying its bindings and
            // providers into the live injector.
            Collections.addAll(Injector.pendingConfigurations, *configurations)
            val injector = Injector.instance
            if (injector != null) {
                for (configuration in configurations) {
                    configuration.configure()
                    injector.bindings.putAll(configuration.bindings)
                    injector.providers.putAll(configuration.providers)
                }
            }

            // App registration runs on its own thread, so initGncs returns without waiting for it.
            Thread(AppRegistrationRunnable(configContext)).start()

            // musicControlEnabled was set to true just above, so this block always runs here. It
            // appends extra package names to the player, alternate-player and excluded lists.
            if (GNCSListenerService.config!!.musicControlEnabled) {
                GNCSCoreUtil.trace("MusicConfig.init")
                if (MusicConfig.instance == null) {
                    MusicConfig.instance = MusicConfig()
                }
                MusicConfig.instance.musicPlayerPackages.add("com.kddi.android.UtaPass")
                MusicConfig.instance.musicPlayerPackages.add("com.kuackmedia.digicel")
                MusicConfig.instance.musicPlayerPackages.add("com.linecorp.tw.linemusic")
                MusicConfig.instance.musicPlayerPackages.add("com.nttdocomo.android.dmusic")
                MusicConfig.instance.musicPlayerPackages.add("jp.co.jcom.jcommusic")
                MusicConfig.instance.musicPlayerPackages.add("jp.linecorp.linemusic.android")
                MusicConfig.instance.musicPlayerPackages.add("mb32u.music.player.free.download")
                MusicConfig.instance.alternatePlayerPackages.add("com.tencent.qqmusic")
                MusicConfig.instance.excludedPackages.add("com.microsoft.teams")
            }

            // Runs only after the config, injector bindings and music settings are in place, since
            // it starts the service's internal setup from them.
            GNCSListenerService.internalInit()

            if (!GNCSPermissionsNeededReceiver.sEnabled) {
                // Register the receiver for notifications that require extra permissions
                val statusChangedReceiver = GNCSPermissionsNeededReceiver.instance
                // Prefixing the action with the package name means only this app's broadcasts of
                // that action match, and RECEIVER_NOT_EXPORTED blocks other apps from sending it.
                val filter = IntentFilter("${appContext.applicationContext.packageName}/com.garmin.android.gncs.NOTIFICATION_REQUIRES_PERMISSION")

                ContextCompat.registerReceiver(
                    appContext,
                    statusChangedReceiver,
                    filter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )

                GNCSPermissionsNeededReceiver.sEnabled = true
            }
        }

        /**
         * Indices 0 to 5 feed the OAuth1 consumers, 6 and 7 the secondary OAuth2 client, and 8 and
         * 9 the primary one; index 8 is also the client id in updateDuneAuth. A null lookup is
         * logged and returned as an empty string instead of throwing.
         */
        fun getSecureString(idx: Int): String {
            val string = StringRetriever.getString(idx, appContext)
            if (string == null) {
                error("GarminGolfApplication", "sec string for index {} is null" + idx)
                return ""
            }
            return string
        }

        fun getAppContext(): Context {
            return appContext
        }

        /**
         * Both getters pick the consumer matching AuthenticationHelper's current environment and
         * return null when none is configured. They require create() to have built the config.
         */
        fun getOAuth1ConsumerKey(): String? = oAuth1ConnectConsumerConfig.getConsumer(AuthenticationHelper.getEnvironment())?.key
        fun getOAuth1ConsumerSecret(): String? = oAuth1ConnectConsumerConfig.getConsumer(AuthenticationHelper.getEnvironment())?.secret

        /**
         * Maps the user's theme choice to an AppCompat night mode; AppTheme.Device follows the
         * system setting.
         */
        private val appTheme: Int
            get() = when (UserBizMgr.getAppTheme()) {
                AppTheme.Light -> AppCompatDelegate.MODE_NIGHT_NO
                AppTheme.Dark -> AppCompatDelegate.MODE_NIGHT_YES
                AppTheme.Device -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }

        /**
         * Double-checked locking: the unlocked read is the fast path, and the second read inside
         * synchronized stops two threads from each constructing one. An object built here is not
         * the running Application.
         */
        @JvmStatic
        fun getInstance(): GarminGolfApplication {
            return instance ?: synchronized(this) {
                instance ?: GarminGolfApplication().also { instance = it }
            }
        }

        /**
         * Loads the native library when the companion is first used. Link and security failures
         * are logged and startup continues.
         */
        init {
            try {
                System.loadLibrary("app")
            } catch (e: UnsatisfiedLinkError) {
                // Log the error but don't crash the app
                Log.e("GarminGolfApplication", "Failed to load native library: ${e.message}", e)
            } catch (e: SecurityException) {
                // Log the error but don't crash the app
                Log.e("GarminGolfApplication", "Security exception loading native library: ${e.message}", e)
            }
        }

        /**
         * The cache manager is created only while its instance is null; a second call logs an
         * error instead. The cast below requires the stored context to be the Application object.
         */
        fun initCacheAndDatabase(context: Context) {
            val logger = GCMCacheManager.logger
            logger.debug("init **** BEGIN")
            if (GCMCacheManager.instance == null) {
                ConnectDatabase.init2(context)
                GCMCacheManager.instance = GCMCacheManager(context.applicationContext)
                logger.debug("init: GCMCacheManager initialized successfully.")
            } else {
                logger.error("init: Already initialized! Why are you calling me again? You should be calling getInstance() instead!")
            }
            logger.debug("init **** END")
            ConnectDatabase.init2(context)
            ForegroundListener.initialize(GarminGolfApplication.getAppContext() as Application)
        }

        /**
         * Starts GDI, creates the GDI proxy and the device and FIT state managers only if absent,
         * then starts sync and pairing. An OMT GUID is generated only when none is stored, so the
         * value stays the same across launches.
         */
        fun initDeviceServices2() {
            val context = GarminGolfApplication.getAppContext()
            val gdiListener = GarminGolfApplication.getInstance().gdiListener
            Glogger.getLogger("GDeviceServices").debug("initDeviceServices()")

            GolfServiceCompat.initGdi(context)
            Glogger.getLogger("GDeviceServices").debug("Creating GFDIService (starting GDI and Sync services)...")

            if (GolfGDIProxy.getInstance() == null) {
                GolfGDIProxy.create(context, gdiListener)
            }
            if (DeviceManager.instance == null) {
                DeviceManager.instance = DeviceManager(context)
            }
            if (FitStateManager.instance == null) {
                FitStateManager.instance = FitStateManager(context)
            }
            GFDIServiceInitiator.initSyncInitializer()
            GFDIServiceInitiator.initPairing()
            val omtGuid = PreferencesCacheHelper.getPreferencesByName("omt_golf_guid_")
                .getString(PreferencesCacheHelper.getStringResource(R.string.pref_key_omt_guid), null)
            if (omtGuid == null) {
                PreferencesCacheHelper.setOmtGuid(UUID.randomUUID().toString())
            }
        }
    }

    /**
     * Sets instance first so any getInstance() during startup returns this running Application.
     * SplitCompat.install then makes code and resources from installed split APKs available.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The running Application is the instance; androidx.startup's initializer is another one.
        instance = this
        SplitCompat.install(this)
    }

    /**
     * Runs before onCreate's chain, which reads appContext and isMainProcess. It also must run
     * before getOAuth1Consumer* can be called, and it authenticates with a config assembled from
     * secure strings.
     */
    override fun create(context: Context) {
        appContext = context
        AppContext.appContext = GarminGolfApplication.getAppContext().applicationContext
        // The process name is found by matching this pid in the running process list. If the list
        // is null or has no match, processName stays null and isMainProcess becomes false.
        val am = GarminGolfApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var processName: String? = null
        val runningApps = am.runningAppProcesses
        if (runningApps != null) {
            for (i in runningApps.indices) {
                if (runningApps[i].pid == Process.myPid()) {
                    processName = runningApps[i].processName
                    break
                }
            }
        }

        // Example: package "a.b" runs its main process as "a.b" (true) and a service process as
        // "a.b:svc" (false). Comparing against a null processName also gives false.
        isMainProcess = appContext.packageName.equals(processName, ignoreCase = true)

        val integrityTokenProvider = GoogleIntegrityTokenProvider().apply {
            appContext = context.applicationContext
            cloudProjectNumber = 0L // Google Cloud project number
            initializeProvider()
        }

        debug("GarminGolfApplication", "constructOAuth1ConnectConsumerConfig")

        // Prod, china and test consumers are each built from consecutive index pairs: 0 and 1, 2
        // and 3, 4 and 5.
        val oAuth1ConnectConsumer = OAuth1ConnectConsumer(getSecureString(0), getSecureString(1))
        val oAuth1ConnectConsumerChina = OAuth1ConnectConsumer(getSecureString(2), getSecureString(3))
        val oAuth1ConnectConsumerTest = OAuth1ConnectConsumer(getSecureString(4), getSecureString(5))
        oAuth1ConnectConsumerConfig = OAuth1ConnectConsumerConfig(
            oAuth1ConnectConsumer, oAuth1ConnectConsumerChina, oAuth1ConnectConsumerTest)

        // One client from indices 8 and 9 is reused for all three environments.
        val oAuth2Client = OAuth2Client(getSecureString(8), getSecureString(9))

        val oAuth2ClientConfig = OAuth2ClientConfig.Builder()
            .prod(oAuth2Client)
            .test(oAuth2Client)
            .china(oAuth2Client)
            .idLoggingOnly("GolfAndroid")
            .build()

        val secondaryOAuth2Client = OAuth2Client(getSecureString(6), getSecureString(7))

        // Combines the primary clients, the secondary clients from indices 6 and 7, and the OAuth1
        // consumers into one config.
        val oAuthClientConfig = OAuthClientConfig(
            oAuth2ClientConfig,
            OAuth2ClientConfig.Builder()
                .prod(secondaryOAuth2Client)
                .china(secondaryOAuth2Client)
                .test(secondaryOAuth2Client)
                .build(),
            oAuth1ConnectConsumerConfig)

        try {
            AuthenticationHelper.initialize(context,
                    oAuthClientConfig,
                    mobileAuthEventListener,
                    ssoPortalConfig(),
                    integrityTokenProvider)
        } catch (e: IllegalAccessException) {
            // Wrapping the checked exception lets it escape create(), which stops app startup.
            throw RuntimeException(e)
        }
        // Registering the handler lets the credentials store call requestReauth.
        // updateDuneAuth(null) then syncs the auth state for the current environment in the
        // background.
        credentialsStore().setReauthenticationHandler(mobileAuthEventListener)
        mobileAuthEventListener.updateDuneAuth(null)
    }

    /**
     * androidx.startup runs the Glog and LocatorInitializer initializers before this one's
     * create().
     */
    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return listOf(Glog::class.java, LocatorInitializer::class.java)
    }

    /**
     * WorkManager reads this when it initializes on demand; logging is set to VERBOSE.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(Log.VERBOSE)
            .build()

    override fun onCreate() {
        super.onCreate()

        // Created before the main-process check, so the adapter exists in every process.
        activityLifecycleCallbacksAdapter = ActivityLifecycleCallbacksAdapter(this)

        // The previous default handler is passed into the logging wrapper installed as the new
        // default.
        Thread.setDefaultUncaughtExceptionHandler(
                LoggingUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler())
            )

        // Every other process skips all of the setup below.
        if (isMainProcess) {
            NetworkModule.networkModuleAppDelegate = GolfNetworkModuleAppDelegate()
            initCacheAndDatabase(getAppContext())
            GolfServiceCompat.getGdi(getAppContext())
            // Undeliverable RxJava errors are only logged. Without a handler, RxJava passes them
            // to the thread's uncaught exception handler.
            RxJavaPlugins.setErrorHandler { throwable ->
                error("GarminGolfApplication", "RxJava error: " + throwable.message)
            }
            initLocalInstances()
            startupKoin()
            initAnalytics(getAppContext())

            // Runs synchronously on the startup thread, before remote config or any
            // sign-in-dependent setup reads preferences.
            migrateEncryptedPrefs()
            Course3dFileManager.migrateCourses()
            Course3dFileManager.downloadProtobufMapDataForCachedCourses()

            deferredStartupWarmups()
            initPairing()
            configureRemoteConfig()
            configureDuneAtlas()

            // Applied last, after preferences have been migrated, since it reads the stored theme.
            AppCompatDelegate.setDefaultNightMode(appTheme)
        }
    }

    /**
     * Consent delegates are set before the user state is refreshed. The connection callback is
     * added only while the manager's initialized flag is false, so it is never added twice.
     */
    private fun initLocalInstances() {

        info("GarminGolfApplication", "initLocalInstances")

        GarminConsent.consentAppDelegate = ConsentAppDelegateImpl(getAppContext())
        GarminConsent.consentPrefs = DefaultConsentPrefsImpl()

        AuthenticationHelper.refreshUserState()

        initGncs()

        FirebaseEvent.initFirebaseAuth()
        PartnerDataSharingManager.initialize(PartnerDataSharing.delegate)

        val deviceConnectionManager = DeviceConnectionManager.getInstance()
        if (!deviceConnectionManager.initialized) {
            Gdi.requireInstance().connectionManager.addConnectionCallback(deviceConnectionManager)
            deviceConnectionManager.initialized = true
        }

        DevicePasscode.registerNfcSubscriber()

        initIBeaconSupport()

        initGDIListener()

        SubscriptionProvider.onStartup(GarminGolfApplication.getAppContext())
    }

    private fun initGDIListener() {
        initDeviceServices2()
    }

    /**
     * Starts Koin with this Application as the Android context; modules() is called with no
     * arguments here.
     */
    private fun startupKoin() {
        startKoin {
            androidContext(this@GarminGolfApplication)
            modules()
        }
    }

    /**
     * Registers the OMT, Firebase and GCS services, then builds a logger only for the Firebase
     * destination. Trace: arrayOf(Firebase) maps to ["FIREBASE"], which is not empty, so a logger
     * is created.
     */
    private fun initAnalytics(context: Context) {
        val omtConfiguration = OmtAnalyticConfiguration()
        val omtService = OmtAnalyticsService(
            GolfOmtAnalyticDelegate(getAppContext()),
            omtConfiguration,
            arrayListOf("golf-subscription-feedback")
        )
        val firebaseService = FirebaseAnalyticsService(context)
        val gcsService = GcsAnalyticsService(GolfGcsAnalyticDelegate())
        AnalyticsHelper.analyticsServices.addAll(arrayOf<AnalyticsService>(omtService, firebaseService, gcsService))

        val analyticsLogger: AnalyticsLogger? = try {
            val serviceIds = arrayOf(Destination.Firebase).map { destination ->
                when (destination) {
                    Destination.Firebase -> "FIREBASE"
                    else -> "OMT"
                }
            }.takeIf { it.isNotEmpty() }
            if (serviceIds != null) AnalyticsLogger(AnalyticsHelper, serviceIds) else null
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

        if (analyticsLogger != null) {
            AccessibilityAnalyticsHelper.analyticsLogger = analyticsLogger
            // Logs the current accessibility events once, then listens for accessibility state
            // changes.
            for (event in AccessibilityAnalyticsHelper.getAccessibilityEvents(context)) {
                AccessibilityAnalyticsHelper.analyticsLogger?.log(event)
            }
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            accessibilityManager?.addAccessibilityStateChangeListener(AccessibilityStateAnalyticsListener(context))
        }
    }

    /**
     * runBlocking holds the caller until every preference file is checked. encrypted_pref_auth
     * goes to the new encrypted form (flag true), other encrypted_pref_ files go to normal
     * preferences, and pref_ files with "auth" in the name go to the new encrypted form (flag
     * false).
     */
    private fun migrateEncryptedPrefs() = runBlocking {
        val prefsDir = File(getAppContext().dataDir, "shared_prefs")
        if (prefsDir.exists() && prefsDir.isDirectory) {
            val fileNames = prefsDir.list()
            if (fileNames != null) {
                for (fileName in fileNames) {
                    if (fileName.contains("encrypted_pref_")) {
                        // Drop the ".xml" extension
                        val prefsName = fileName.substring(0, fileName.length - 4)
                        if (prefsName.isNotEmpty()) {
                            if (prefsName == "encrypted_pref_auth") {
                                EncryptedSharedPreferencesHelper.checkAndMigrateToNewEncryptedPrefs(prefsName, true)
                            } else {
                                EncryptedSharedPreferencesHelper.checkAndMigrateToNormalPrefs(prefsName)
                            }
                        }
                    } else {
                        if (fileName.substring(0, 5) == "pref_") {
                            // Example: "pref_auth_user.xml" becomes "pref_auth_user", which
                            // contains "auth" and is migrated.
                            val prefsName = fileName.substring(0, fileName.length - 4)
                            if (prefsName.isNotEmpty() && prefsName.contains("auth")) {
                                EncryptedSharedPreferencesHelper.checkAndMigrateToNewEncryptedPrefs(prefsName, false)
                            }
                        }
                    }
                }
            }
        }
    }


    // region iBeacon
    private fun initIBeaconSupport() {
        // Configures the beacon manager for one iBeacon parser and fixed scan timing. It then
        // registers the notification channel group, reconciles the tracking service with the
        // location permission and alarm state, and registers the broadcast receivers for devices
        // and find-my-phone.
        val beaconManager = BeaconManager.getInstanceForApplication(getAppContext())

        // Silences the beacon library's logging.
        LogManager.setLogger(Loggers.empty())
        LogManager.setVerboseLoggingEnabled(false)

        // iBeacon layout, limited to Apple's manufacturer code (0x004C)
        BeaconManager.setAndroidLScanningDisabled(true)
        // Clearing the parsers first leaves the single layout below as the only format matched.
        beaconManager.beaconParsers.clear()
        val beaconParser =
            BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24")
        beaconParser.setHardwareAssistManufacturerCodes(intArrayOf(76))

        beaconManager.beaconParsers.add(beaconParser)

        // Scans run from the library's own service instead of scheduled jobs.
        beaconManager.setEnableScheduledScanJobs(false)

        // In both foreground and background each cycle is a 1000 ms scan followed by a 29000 ms
        // pause, so one cycle is 30 s.
        beaconManager.setBackgroundBetweenScanPeriod(29_000L)
        beaconManager.setBackgroundScanPeriod(1000L)
        beaconManager.setForegroundBetweenScanPeriod(29_000L)
        beaconManager.setForegroundScanPeriod(1000L)
        try {
            // A RemoteException from the running service is only logged; the new periods then are
            // not confirmed in effect.
            beaconManager.updateScanPeriods()
        } catch (e: RemoteException) {
            info("GarminGolfApplication", "updateScanPeriods Exception: " + e.message)
        }

        debug("GarminGolfApplication", "initIBeaconSupport : setting up background monitoring for beacons and power saving")

        // notification channel group
        val channel1Name = getAppContext().getString(R.string.golf_lbl_find_my_garmin)
        // Group id "fmg_group_1" is what channels join to appear under the find-my-gear label.
        val channel1 = NotificationChannelGroup("fmg_group_1", channel1Name)

        NotificationManagerCompat.from(getAppContext()).createNotificationChannelGroup(channel1)

        // stop beacon tracking service if location permission is revoked
        if ((ContextCompat.checkSelfPermission(getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_DENIED) && (AndroidUtil.isBeaconServiceRunning(
                getAppContext()))
        ) {
            // Runs only when fine location is denied and the service is running.
            stopService(Intent(getAppContext(), BeaconService::class.java))
        }

        // Restart beacon tracking if the alarm is still set but the service is not running
        if (!AndroidUtil.isBeaconServiceRunning(getAppContext())) {
            // Tracking restarts only when the alarm flag is still set.
            if (FindMyGearUtil.getInstance().alarmSet) {
                FindMyGearUtil.getInstance().startTrackingBeacon(true)
            }
        }

        val filter = IntentFilter().apply {
            addAction("com.garmin.android.gdi.DEVICE_CONNECTED")
            addAction("com.garmin.android.gdi.DEVICE_DISCONNECTED")
        }
        // Exported so that GDI broadcasts from other processes reach it, limited to senders
        // holding the GDI receive permission.
        ContextCompat.registerReceiver(
            getAppContext(),
            GarminDeviceBroadcastReceiver(),
            filter,
            BroadcastUtil.getReceivePermission(getAppContext()),
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        // The watch's find-my-phone requests, which GolfHostConfiguration broadcasts under the same
        // permission, open or close the find-my-phone screen.
        ContextCompat.registerReceiver(
            getAppContext(),
            SmartRequestReceiver(),
            IntentFilter().apply {
                addAction("com.garmin.android.gdi.ACTION_ON_FIND_MY_PHONE_MESSAGE_RECEIVED")
                addAction("com.garmin.android.gdi.ACTION_ON_CANCEL_FIND_MY_PHONE_MESSAGE_RECEIVED")
            },
            BroadcastUtil.getReceivePermission(getAppContext()),
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Starts ranging inside the entered region. A notifier is added only when none is tracked, and
     * removeAllRangeNotifiers beforehand leaves exactly one registered.
     */
    override fun didEnterRegion(region: Region) {
        info("GarminGolfApplication", "didEnterRegion : ")

        val beaconManager = BeaconManager.getInstanceForApplication(getAppContext())

        beaconManager.startRangingBeacons(region)
        if (rangeNotifier == null) {
            beaconManager.removeAllRangeNotifiers()
            rangeNotifier = GarminRangeNotifier(getAppContext())
            beaconManager.addRangeNotifier(rangeNotifier!!)
        } else info("GarminGolfApplication", "didEnterRegion : RangeNotifier already added.")
    }

    override fun didExitRegion(region: Region) {
        info("GarminGolfApplication", "didExitRegion : ")

        val beaconManager = BeaconManager.getInstanceForApplication(getAppContext())

        // Only ranging stops here; the notifier object stays registered with the manager until the
        // next entry removes it.
        beaconManager.stopRangingBeacons(region)
        rangeNotifier = null
    }

    override fun didDetermineStateForRegion(state: Int, region: Region) {
        // State 1 is logged as INSIDE; any other value is logged as OUTSIDE with the raw number.
        info("GarminGolfApplication",
            "didDetermineStateForRegion : " + "Current region state is: " + if (state == 1) "INSIDE" else "OUTSIDE ($state)"
        )
    }

    // endregion

    private fun initPairing() {
        // Creates the device XML read scheduler only once and attaches it to the pairing adapter
        // as a connectivity callback. A scheduler already present only triggers a warning.
        val logger = PairingInitializer.logger
        if (PairingInitializer.xmlReadScheduler != null) {
            logger.warn("XmlReader already configured with delay: 60, interval: 1440")
        } else {
            logger.debug("Start XmlReader with delay: 60, interval: 1440")
            val scheduler = DeviceXMLReadScheduler()
            PairingInitializer.adapter.addConnectivityCallback(scheduler)
            PairingInitializer.xmlReadScheduler = scheduler
        }
    }

    private fun configureRemoteConfig() {
        // Remote config runs in debug mode only for a signed-in user with the ROLE_MBTESTER role.
        val config = DefaultAppRemoteConfigInitProps.Builder()
            .setContext(GarminGolfApplication.getAppContext())
            .setDefaultConfigResId(R.xml.remote_config_defaults)
            .setIsDebug(UserBizMgr.doesSignedInUserHaveConnectRole("ROLE_MBTESTER"))
            .build()
        DefaultAppRemoteConfig.getInstance().init(config)

        // When the user is signed out, the fetch and device observation are left to
        // onUserSignedIn, which runs the same two steps.
        if (AuthenticationHelper.isSignedIn()) {
            @Suppress("OPT_IN_USAGE")
            GlobalScope.launch(Dispatchers.IO) {
                RemoteConfigManager.getInstance().setup()
            }
            CompanionDeviceUtils.startObservingAllDevices()
        }
    }

    /**
     * Finds the atlas image and manifest by resource name; getIdentifier returns 0 for a missing
     * name.
     */
    private fun configureDuneAtlas() {
        val context = GarminGolfApplication.getAppContext()
        val atlasResId = context.resources.getIdentifier("dune_atlas", "drawable", context.packageName)
        val atlasManifestResId =
            context.resources.getIdentifier("dune_manifest", "raw", context.packageName)

        // Both resources must exist. The image path is resolved with the "png" extension and the
        // manifest with "json", then both are added as the "golfAtlas" texture page.
        if (atlasResId != 0 && atlasManifestResId != 0) {
            val imagePath = RelativePath(AtlasManager.getPathFromResourceId(context, atlasResId, "png"))
            val manifestPath =
                RelativePath(AtlasManager.getPathFromResourceId(context, atlasManifestResId, "json"))
            val mapEnvironment = MapEnvironment.get()
            mapEnvironment.addTextureAtlasPage("golfAtlas", imagePath, manifestPath)
            info("AtlasManager", "Dune: Atlas resources found - imagePath: $imagePath, manifestPath: $manifestPath")
            info("AtlasManager", "Dune: Texture atlas support not yet implemented in Android MapEnvironment")
        } else {
            error("AtlasManager", "Dune: Unable to find atlas resources! imageId=$atlasResId, manifestId=$atlasManifestResId")
        }
    }

    /**
     * The warm-up task runs on a new thread, so onCreate does not wait for it.
     */
    private fun deferredStartupWarmups() {
        val runnable : Runnable = DeferredStartupTask(0)
        Thread(runnable).start()
    }

}
