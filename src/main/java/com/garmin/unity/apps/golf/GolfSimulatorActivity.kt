/*
 * Runs a Unity golf simulation inside an Android activity and links it to a launch monitor
 * session, the scorecard service and weather data. onCreate reads the intent, mounts the Unity
 * player and registers this activity with the Unity notification, decryption and UI plugins. The
 * game starts or restores only after two BehaviorSubjects report that the Unity interface is ready
 * and the course update check is done. Unity notifications advance a GolfSimState held in an
 * AtomicReference, and that state decides how terminateSafelyAndExecute and quitUnityPlayer tear
 * the player down before a pending task runs. Payloads from Unity are parsed with Gson on an IO
 * coroutine scope that onDestroy cancels.
 */
package com.garmin.unity.apps.golf

import android.Manifest
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.BindString
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.AuthBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.WeatherBizMgr
import com.garmin.android.apps.golf.databinding.ActivityGolfSimulatorBinding
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.dto.device.golfsimulator.ElevationDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.ShotConfigRequestDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.WeatherConditionsDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.enums.GolfSimFeatureType
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsType
import com.garmin.android.apps.golf.enums.StartScreenEnum
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.golfsimulator.AsymmetricEncryptionManager
import com.garmin.android.apps.golf.golfsimulator.Course3dUsageReporter
import com.garmin.android.apps.golf.golfsimulator.GolfSimLaunchMode
import com.garmin.android.apps.golf.golfsimulator.GolfSimScorecardStrategy
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimStartGameParams
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadStatus
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.map.GolfLocationClient
import com.garmin.android.apps.golf.service.PlayerEndRoundDTO
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.ui.activities.solrino.LaunchMonitorDeviceAlignmentActivity
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.CurrentShotViewModel
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDashboardViewModel
import com.garmin.android.apps.golf.ui.fragments.dialog.LaunchMonitorStandByDialog
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.ui.widget.bottomsheets.TeeRangeInfoBottomSheet
import com.garmin.android.apps.golf.ui.widget.devices.DeviceBatteryStateUpdater
import com.garmin.android.apps.golf.util.AirPressureManager
import com.garmin.android.apps.golf.util.GTag
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.MeasurementSystemEnum
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.util.Units.SpeedUnit
import com.garmin.android.apps.golf.util.UnitySettingUtil
import com.garmin.android.apps.golf.util.WeatherUtil
import com.garmin.android.apps.golf.util.debug as logDebug
import com.garmin.android.apps.golf.util.error as logError
import com.garmin.android.apps.golf.util.info as logInfo
import com.garmin.android.apps.golf.util.trace as logVerbose
import com.garmin.android.apps.golf.util.warn as logWarning
import com.garmin.android.apps.golf.v3.MainActivity
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.proto.generated.GDIDeviceStatus
import com.garmin.proto.generated.GDILaunchMonitorProto
import com.garmin.unity.apps.golf.model.Course3dUsage
import com.garmin.unity.apps.golf.model.GolfSimResult
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Defines the Unity-powered GolfSimulatorActivity which utilizes [GarminUnityPlayer]
 * to launch and manage GolfSimulator via Unity Plugin callbacks.
 */
@StabilityInferred(parameters = 0)
class GolfSimulatorActivity : BaseGolfActivity(),
    NotificationUnityPluginListener, DecryptionUnityPluginListener,
    DeviceBatteryStateUpdater.IDeviceBatteryStateUpdater,
    GolfSimulatorPlayMenuBottomSheet.PlayMenuCallback, UIUnityPluginListener {

    /**
     * Defines the golf simulation state
     */
    enum class GolfSimState {
        /**
         * States move forward as Unity notifications arrive. INITIAL becomes UNITY_INTERFACE_READY
         * on UnityInterfaceReady, then GOLF_SIM_STARTING_OR_RESTORING in onGameStartReady, then
         * GOLF_SIM_STARTED, UNITY_SCENE_LOADED and GOLF_SIM_STOPPED. quitUnityPlayer finally sets
         * UNITY_INTERFACE_DESTROYED. The two failure states come from the string-valued failure
         * notifications.
         */
        INITIAL,
        UNITY_INTERFACE_READY,
        GOLF_SIM_STARTING_OR_RESTORING,
        GOLF_SIM_STARTED,
        GOLF_SIM_START_FAILURE,
        UNITY_SCENE_LOADED,
        UNITY_SCENE_LOAD_FAILURE,
        /**
         * GOLF_SIM_STOPPED and UNITY_INTERFACE_DESTROYED are the two states that make
         * isShuttingDown true.
         */
        GOLF_SIM_STOPPED,
        UNITY_INTERFACE_DESTROYED
    }

    private lateinit var binding: ActivityGolfSimulatorBinding

    /**
     * Created and mounted in onCreate. Every lifecycle method reaches it through a null-safe call,
     * so a call made before onCreate does nothing.
     */
    @Keep
    private var mUnityPlayer: GarminUnityPlayer? = null
    /**
     * Set from the intent in setIntentData, and a missing extra makes the cast throw. Notification
     * handlers read it, so setIntentData must have run first.
     */
    private lateinit var mLaunchMode: GolfSimLaunchMode
    var mSelectCourse: GolfCourseDTO? = null
    /**
     * Holds the KEY_GOLF_SIM_PARAMS extra; toString turns a missing extra into the text "null". It
     * is passed unchanged to Unity when the game starts or restores.
     */
    private lateinit var mGolfSimParams: String
    private var mIsTournament = false
    private var mChipMode = false
    /**
     * The conditions applied to the simulation. They are replaced from the intent, from saved
     * preferences or from the play menu, and sendWeatherConditionsToUnity writes them back to
     * preferences.
     */
    private var mSelectedWeatherConditions = WeatherConditionsDTO()
    /**
     * Handed to the play menu in openPlayMenu together with mYourLocationWeatherConditions.
     */
    var mCourseLocationWeatherConditions = WeatherConditionsDTO(GolfSimWeatherConditionsType.COURSE_LOCATION)
    var mYourLocationWeatherConditions = WeatherConditionsDTO(GolfSimWeatherConditionsType.YOUR_LOCATION)
    lateinit var mAirPressureManager: AirPressureManager
    /**
     * Last fix from GolfLocationClient, and null until one arrives. While it is null, shot config
     * requests are filled from the air pressure manager instead of fetched weather.
     */
    private var mUserLocation: Location? = null
    private var mDeviceBatteryStateUpdater: DeviceBatteryStateUpdater? = null

    /** Launch params related properties */
    private var mLaunchFromNotification = false
    /**
     * Initialized in onCreate before the decryption listener is registered, so it is ready before
     * this activity is registered with the decryption plugin.
     */
    private lateinit var mAsymmetricEncryptionManager: AsymmetricEncryptionManager
    /**
     * Midpoint of the tee range bounds, e.g. bounds 10 and 20 would give 15f.
     */
    private var mTeeDistance = (TeeRangeInfoBottomSheet.teeRange.lower +
            TeeRangeInfoBottomSheet.teeRange.upper) / 2f

    /** ScorecardService messenger binding related properties */
    private var mScorecardService: Messenger? = null
    /**
     * Guards bindToScorecardService against binding twice and unbindFromScorecardService against
     * releasing a connection that is not held. It is set in onServiceConnected and cleared on
     * disconnect or unbind.
     */
    private var mScorecardServiceIsBound = false

    /** Dialog related properties */
    private var mEndRoundDialog: AlertDialog? = null
    private var mPickUpBallDialog: AlertDialog? = null
    private var mLowBatteryAlertDialog: AlertDialog? = null
    private var mErrorMessageDialog: AlertDialog? = null
    /**
     * Launch monitor name shown in the standby dialog. It is kept so syncDialogs can rebuild the
     * dialog after a configuration change, and cleared whenever that dialog is dismissed.
     */
    private var mStandbyAlertDialogName: String? = null
    /**
     * Set each time the play menu opens. Confirming the end-round or pick-up-ball dialog closes
     * it.
     */
    private var mPlayMenuBottomSheet: GolfSimulatorPlayMenuBottomSheet? = null

    /** Low battery dialog strings */
    @BindString(R.string.omt_battery_low_title)
    lateinit var mStringLowBatteryTitle: String
    @BindString(R.string.omt_battery_low_warning_message)
    lateinit var mStringLowBatteryWarningMessage: String
    /**
     * Battery level shown in the low battery dialog, or -1 when no such dialog is open.
     * syncDialogs reuses it to rebuild the dialog.
     */
    private var mLastLowBatteryLevel = -1

    /**
     * Shared instance that parses Unity payloads in toGolfSimStartGameParams, toGolfSimResult and
     * onCourse3dAccessedByUser.
     */
    val gson: Gson = GsonBuilder().create()

    // Local states
    private val mCurrentShotViewModel: CurrentShotViewModel by viewModels()
    private val mMainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept in an AtomicReference so that reads and writes from different threads see one current
     * value. quitUnityPlayer and terminateSafelyAndExecute branch on it.
     */
    private val mCurrentGolfSimState = AtomicReference(GolfSimState.INITIAL)
    /**
     * Work to run once Unity has been torn down. terminateSafelyAndExecute sets it, and
     * quitUnityPlayer posts it once to the main thread and then clears it.
     */
    private var mPostTerminationTask: Runnable? = null
    /**
     * Parent of every coroutine in mCoroutineScope. onDestroy cancels it, which cancels all work
     * still running in the scope.
     */
    private val mJob: CompletableJob = Job()
    /**
     * Defaults to Dispatchers.IO. Code that touches views, such as hideSplash and showSplash,
     * switches to Dispatchers.Main explicitly.
     */
    val mCoroutineScope = CoroutineScope(mJob + Dispatchers.IO)

    // RxSubjects
    private val mCheckUpdateObservable = BehaviorSubject.createDefault(false)
    /**
     * Emits true when Unity posts UnityInterfaceReady. Both subjects start at false and this class
     * only ever pushes true, so the combined readiness reaches (true, true) only once.
     */
    private val mInterfaceReadyObservable = BehaviorSubject.createDefault(false)
    /**
     * Subscription for the periodic weather refresh. It is created when the simulation starts or
     * on resume, and disposed in onPause.
     */
    private var mDisposable: Disposable? = null

    var mUserGolfDistanceUnitPreference: LengthUnit = LengthUnit.METER
    private var mUserNonGolfUnitPreference: MeasurementSystemEnum = MeasurementSystemEnum.METRIC
    var mUserGolfElevationUnitPreference: LengthUnit = LengthUnit.METER
    var mUserGolfSpeedUnitPreference: SpeedUnit = SpeedUnit.KMPH
    /**
     * These defaults stay in place until the coroutine in onCreate has read the cached user
     * preferences.
     */
    private var mUserMeasurementSystemPreference: String? = "metric"
    var mClientSessionKey: String? = null
    /**
     * -1 means no launch monitor unit id is held. onStart, onStop and initBatteryStateUpdater skip
     * their launch monitor work in that case.
     */
    var mLaunchMonitorUnitId: Long = -1
    /**
     * Counted down by FetchWeatherAtLocationCallback after it fills a conditions object, as
     * described on fetchWeatherAtLocation.
     */
    var mCountDownLatch: CountDownLatch? = null

    /**
     * Observes the Course3dRepository download status from onResume. mDeviceStatusObserver is the
     * same class, built with a different second argument.
     */
    private val mDownloadStatusObserver = GolfSimulatorObserver(this, 0)

    /**
     * Object representing the Message Handler for Messenger Object
     */
    class IncomingScorecardServiceHandler : Handler() {
    }

    /**
     * Our Service Connection.
     * Instances of this interface are passed into the bindService method call and
     * through it receive access to an IBinder instance linking to the ScorecardService.
     */
    private var mScorecardServiceConnection: ServiceConnection = object : ServiceConnection {
        // Wraps the binder in a Messenger, marks the connection bound and sends a registration
        // message. Its replyTo is mScorecardServiceMessenger, so the service has a channel back to
        // this activity.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Handle service connection
            logInfo(TAG, "mScorecardServiceConnection: onServiceConnected")
            mScorecardService = Messenger(service)
            mScorecardServiceIsBound = true

            try {

                // Inform the Service that we have successfully bound & provide it a Binder to which
                // it can use to  communicate
                //
                val msg: Message = Message.obtain(null, 1)
                msg.replyTo = mScorecardServiceMessenger
                mScorecardService?.send(msg)

                logInfo(TAG, "mScorecardServiceConnection: registered messenger with service")

                // Hide loading indicators
                hideLoadingIndicator(1)

            } catch (e: RemoteException) {
                // In this case the service has crashed before we could even do anything with it
                logInfo(TAG, "mScorecardServiceConnection:" + e.message)
            }
        }

        // Runs when the service connection is lost unexpectedly. Clearing both fields lets a later
        // bindToScorecardService bind again.
        override fun onServiceDisconnected(name: ComponentName) {
            logError(TAG, "mScorecardServiceConnection.onServiceDisconnected")
            mScorecardService = null
            mScorecardServiceIsBound = false
        }
    }

    // Messenger to receive messages from ScorecardService
    private val mScorecardServiceMessenger = Messenger(IncomingScorecardServiceHandler())

    /**
     * The receiver registered in subscribeShotData is unregistered through this same manager in
     * onDestroy.
     */
    private val localBroadcastManager = LocalBroadcastManager.getInstance(GarminGolfApplication.appContext)

    /**
     * Registers mSolriNoShotDetectionReceiver for the shot detected and shot processed broadcasts.
     * The receiver is declared below this method, but as a property it is initialized when the
     * instance is built, before onCreate calls this method.
     */
    private fun subscribeShotData() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.garmin.android.apps.golf.new.driving.range.shot.detected")
        intentFilter.addAction("com.garmin.android.apps.golf.new.driving.range.shot.processed")
        localBroadcastManager.registerReceiver(mSolriNoShotDetectionReceiver, intentFilter)

        // observeForever is not tied to the activity lifecycle. This observer only logs each
        // launch.
        mCurrentShotViewModel.launchData
            .observeForever { fullLaunchDTO -> logDebug(TAG, ">>> currentShotDTO = $fullLaunchDTO <<<") }
    }

    private val mSolriNoShotDetectionReceiver = SolriNoShotDetectionReceiver()

    private val mDeviceStatusObserver = GolfSimulatorObserver(this, 1)

    /**
     * Gives every attached play menu this activity as its callback, and gives it the battery
     * updater if one exists yet. onBatteryUpdaterReady covers a menu that was attached before the
     * updater was ready.
     */
    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is GolfSimulatorPlayMenuBottomSheet) {
            fragment.setMenuCallback(this)
            mDeviceBatteryStateUpdater?.let { updater ->
                fragment.setBatteryListener(updater)
            }
        }
    }

    /**
     * Order matters here. setIntentData must run before the course is persisted, before
     * initBatteryStateUpdater reads mLaunchMonitorUnitId and before the course update check. The
     * encryption manager is initialized before the decryption listener is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        logDebug(TAG, "onCreate() : ...")
        super.onCreate(savedInstanceState)

        // Add onBackPressedCallback
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Let the window extend beyond the screen decorations
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // setContentFrame inflates the layout into the base activity's frame, and the binding
        // attaches to that view.
        val frame = setContentFrame(R.layout.activity_golf_simulator)
        binding = ActivityGolfSimulatorBinding.bind(frame)
        window.decorView.fitsSystemWindows = false
        hideToolbar()

        // Loads the unit preferences on IO, so the fields keep their defaults until this coroutine
        // finishes.
        mCoroutineScope.launch {
            mUserGolfDistanceUnitPreference = UserBizMgr.getUserGolfDistanceUnitFromCache()
            mUserNonGolfUnitPreference = UserBizMgr.getUserDistanceUnitFromCache()
            mUserGolfElevationUnitPreference = UserBizMgr.getUserGolfElevationUnitFromCache()
            mUserGolfSpeedUnitPreference = UserBizMgr.getUserGolfSpeedUnitFromCache()
            mUserMeasurementSystemPreference = UserBizMgr.getSignedInUserMeasurementSystemFromCache()
        }

        this.intent?.apply {
            setIntentData(this)
        }

        // Saves the course as JSON under the current-course key. setIntentData reads the same key
        // back on a RESUME_GAME launch.
        mSelectCourse?.let { course ->
            PreferencesCacheHelper.getPreferencesByName("golf_sim_").edit()
                .putString(PreferencesCacheHelper.getStringResource(R.string.pref_key_golf_sim_current_course), Gson().toJson(course))
                .apply()
        }

        mAirPressureManager = AirPressureManager(this)
        mAsymmetricEncryptionManager = AsymmetricEncryptionManager()
        mAsymmetricEncryptionManager.initialize()

        // subscribe RT shot data
        subscribeShotData()

        // Init Battery state updater to handle battery status updates
        initBatteryStateUpdater()

        // set up Unity player
        mUnityPlayer = GarminUnityPlayer(this).apply {
            // Mounts the Unity view into contentFrame, which showSplash keeps invisible until the
            // scene has loaded.
            mountUnityPlayer(binding.contentFrame)
        }

        // quitUnityPlayer undoes these three registrations and the localization switch below.
        NotificationUnityPlugin.getInstance().registerNotificationListener(this)
        DecryptionUnityPlugin.getInstance().registerDecryptionListener(this)
        UIUnityPlugin.getInstance().registerUIListener(this)

        UnityStringLocalization.enableLocalization()

        // Toggle in-game sound
        GolfSimulatorUnityPlugin.toggleSounds(
            PreferencesCacheHelper.getPreferencesByName("golf_sim_").getBoolean(
                PreferencesCacheHelper.getStringResource(R.string.pref_key_golf_sim_in_game_sound), true
            )
        )

        // Fade in splash
        mMainHandler.postDelayed({
            // Runs 100 ms after onCreate, on the main handler.
            val animation = AnimationUtils.loadAnimation(this, R.anim.fadein)
            binding.splashLayout.root.startAnimation(animation)
            showSplash()
        }, 100)

        // Wait for Unity Interface to get ready and the course update check to finish
        Observable.combineLatest(
            mInterfaceReadyObservable.hide().distinctUntilChanged(),
            mCheckUpdateObservable.hide().distinctUntilChanged()
        ) { interfaceReady: Boolean, checkUpdateReady: Boolean ->
            return@combineLatest Pair(interfaceReady, checkUpdateReady)
        }.subscribe(
            { readiness -> onGameReadinessChanged(this@GolfSimulatorActivity, readiness) }
        )

        // check for course updates
        val course = mSelectCourse
        // Without a course there is nothing to check, so readiness is marked at once. With a
        // course, completion comes later through the download status LiveData observed in onResume
        // and handled in onDownloadStatusChanged.
        if (course != null) {
            Course3dRepository.checkForCourseUpdate(course)
        } else {
            mCheckUpdateObservable.onNext(true)
        }

        // Turns off system window fitting on the base coordinator so the Unity view can draw under
        // the system bars, matching FLAG_LAYOUT_NO_LIMITS above.
        findViewById<CoordinatorLayout>(R.id.core_app_bar_coordinator_layout).fitsSystemWindows = false
    }

    /**
     * Replacement of onBackPressed() API
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // Back does not finish the activity directly; it opens the end-round dialog instead.
        override fun handleOnBackPressed() {
            Glog.error3(GTag.GOLFSIM, TAG, "onBackPressed() : currentState=${mCurrentGolfSimState.toString()}")
            showEndRoundDialog()
        }
    }

    /**
     * Cancelling mJob first stops the scope's coroutines before the receiver, the service and the
     * player are released. quitUnityPlayer also posts any pending post-termination task.
     */
    override fun onDestroy() {
        logDebug(TAG, "onDestroy() : ...")
        mJob.cancel()
        localBroadcastManager.unregisterReceiver(mSolriNoShotDetectionReceiver)
        unbindFromScorecardService()
        quitUnityPlayer()
        super.onDestroy()
    }

    /**
     * Stops air pressure updates, ends a running weather timer and pauses Unity. onResume reverses
     * each of these steps.
     */
    override fun onPause() {
        logDebug(TAG, "onPause() : ...")
        logDebug(TAG, "onPause() : pausing UnityPlayer")
        mAirPressureManager.stopListening()
        // Disposes only a live subscription. The disposed Disposable is kept, so onResume can tell
        // that a timer had been running.
        if (mDisposable == null || !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
        mUnityPlayer?.pause()
        super.onPause()
    }

    override fun onResume() {
        logDebug(TAG, "onResume() : ...")
        super.onResume()
        // Hides the system bars again on every resume; a swipe shows them briefly.
        ViewCompat.getWindowInsetsController(binding.contentFrame)?.apply {
            // Re-enable immersive fullscreen mode
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }

        // observe course 3D download status
        if (mGolfSimViewModel != null) {
            // Observing with the activity as owner removes the observer automatically when the
            // activity is destroyed.
            Course3dRepository.downloadStatusLiveData.observe(this, mDownloadStatusObserver)
        }

        // Restarts the twenty-minute refresh only for non-tournament games whose timer was created
        // earlier and has since been disposed. Before GolfSimulatorDidStart mDisposable is null,
        // so no timer starts here. The interval's initial delay is 0 ms, so weather is fetched
        // right away.
        if (!mIsTournament && mDisposable != null && mDisposable!!.isDisposed) {
            // refresh the weather every twenty minutes
            mDisposable =
                Observable.interval(0L, 1200000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { tick -> onResumeTick(this@GolfSimulatorActivity, tick) }
        }

        mAirPressureManager.startListening()
        mUnityPlayer?.resume()
    }

    /**
     * After a launch from a notification, library credentials are refreshed when both the consumer
     * key and the secret are available. A known launch monitor is registered with the session
     * manager here and unregistered in onStop.
     */
    override fun onStart() {
        logDebug(TAG, "onStart() : ...")
        super.onStart()
        if (mLaunchFromNotification) {
            GarminGolfApplication.getOAuth1ConsumerKey()?.let { key ->
                GarminGolfApplication.getOAuth1ConsumerSecret()?.let { secret ->
                    AuthBizMgr().refreshLibrariesForCurrentEnvironment(applicationContext, key, secret, null)
                }
            }
        }

        if (mLaunchMonitorUnitId != -1L) {
            SolriNoSessionManager.getSharedInstance().registerLaunchMonitor(mLaunchMonitorUnitId)
        }
    }

    /**
     * The change reaches Unity only when its view exists. Any open dialog is then rebuilt so it
     * picks up the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        logDebug(TAG, "onConfigurationChanged() : $newConfig")
        super.onConfigurationChanged(newConfig)
        mUnityPlayer?.apply {
            if (view != null) {
                configurationChanged(newConfig)
                syncDialogs()
            }
        }
    }

    /**
     * Releases the launch monitor registered in onStart, drops pending battery updater messages
     * and closes every dialog, so no dialog survives a stop.
     */
    override fun onStop() {
        logDebug(TAG, "onStop() : ...")
        if (mLaunchMonitorUnitId != -1L) {
            SolriNoSessionManager.getSharedInstance().unregisterLaunchMonitor(mLaunchMonitorUnitId)
        }
        mDeviceBatteryStateUpdater?.handler?.removeCallbacksAndMessages(null)
        dismissEndRoundDialog()
        dismissPickUpBallDialog()
        dismissLowBatteryAlertDialog()
        dismissStandbyAlertDialog()
        dismissErrorMessageDialog()

        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Glog.error3(GTag.GOLFSIM, TAG, "onWindowFocusChanged() : hasFocus = $hasFocus")
        super.onWindowFocusChanged(hasFocus)
        mUnityPlayer?.windowFocusChanged(hasFocus)
    }

    /**
     * valueOf throws for names outside UnityNotificationName. The catch turns those names, and any
     * exception thrown inside a handler, into a logged and ignored notification.
     */
    override fun postNotificationNoValue(name: String?) {
        logDebug(TAG, ">>> postNotificationNoValue : $name")
        if (name == null) return
        try {
            when (UnityNotificationName.valueOf(name)) {
                UnityNotificationName.UnityInterfaceReady -> {
                    logDebug(TAG, ">>> postNotificationNoValue : Handling UnityInterfaceReady")
                    setCurrentState(GolfSimState.UNITY_INTERFACE_READY)
                    // Feeds the readiness pair combined in onCreate. The game starts once the
                    // course update check is also done.
                    mInterfaceReadyObservable.onNext(true)
                }
                UnityNotificationName.GolfSimulatorDidStart -> {
                    logDebug(TAG, ">>> postNotificationNoValue : Handling GolfSimulatorDidStart")
                    configureUnitSettings()
                    // Units are pushed to Unity first. A non-tournament game then gets its weather
                    // timer, whose first tick fires immediately.
                    if (!mIsTournament) {
                        // refresh the weather every twenty minutes
                        mDisposable =
                            Observable.interval(0L, 1200000L, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { tick -> onNotificationTickFetchWeather(this@GolfSimulatorActivity, tick) }
                    }

                    setCurrentState(GolfSimState.GOLF_SIM_STARTED)
                    SolriNoSessionManager.getSharedInstance().startGolfSimMode(mLaunchMonitorUnitId)
                }
                UnityNotificationName.GolfSimulatorSceneDidLoad -> {
                    logDebug(TAG, ">>> postNotificationNoValue : Handling GolfSimulatorSceneDidLoad")
                    setCurrentState(GolfSimState.UNITY_SCENE_LOADED)
                    onGolfSimulatorSceneDidLoad()
                    // LiveData.observe must be called on the main thread, hence the runOnUiThread.
                    runOnUiThread {
                        SolriNoSessionManager.getSharedInstance().stateLiveData.observe(this, mDeviceStatusObserver)
                    }
                }
                UnityNotificationName.GolfSimulatorDidStop -> {
                    logDebug(TAG, ">>> postNotificationNoValue : Handling GolfSimulatorDidStop")
                    setCurrentState(GolfSimState.GOLF_SIM_STOPPED)
                    // This leads to quitUnityPlayer, which also runs any task queued by
                    // terminateSafelyAndExecute.
                    onGolfSimulatorDidStop()
                }
                UnityNotificationName.GolfSimulatorDidTapDeviceAlignment -> {
                    logDebug(TAG, ">>> postNotificationNoValue : Handling GolfSimulatorDidTapDeviceAlignment")
                    showLaunchMonitorDeviceAlignmentPage()
                }
                else -> {
                    logError(TAG, ">>> postNotificationNoValue : No handling needed for $name")
                }
            }
        } catch (e: Exception) {
            logError(TAG, ">>> postNotificationNoValue : Ignored undefined notification ($name)")
            // ignore those Unity internal Notifications
        }
    }

    /**
     * Uses the same enum lookup and catch as postNotificationNoValue. Each payload handler runs
     * only when value is non-null.
     */
    override fun postNotificationStringValue(name: String?, value: String?) {
        if (name == null) return
        try {
            when (UnityNotificationName.valueOf(name)) {
                UnityNotificationName.GolfSimulatorOnStartRound -> {
                    // A start-round payload is acted on only for NEW_GAME launches; restored games
                    // ignore it.
                    if (mLaunchMode == GolfSimLaunchMode.NEW_GAME) {
                        logDebug(TAG, ">>> postNotificationStringValue : Handling GolfSimulatorOnStartRound")
                        value?.let { onStartRound(it) }
                    } else {
                        logError(TAG, ">>> postNotificationStringValue : GolfSimulatorOnStartRound is not expected for launchMode=$mLaunchMode. IGNORED.")
                    }
                }
                UnityNotificationName.GolfSimulatorOnResumeRound -> {
                }
                UnityNotificationName.GolfSimulatorOnEndRound -> {
                    logDebug(TAG, ">>> postNotificationStringValue : Handling GolfSimulatorOnEndRound")
                    value?.let { onEndRound(it) }
                }
                UnityNotificationName.GolfSimulatorOnViewMetrics -> {
                    logDebug(TAG, ">>> postNotificationStringValue : Handling GolfSimulatorOnViewMetrics")
                    value?.let { onViewMetrics(it) }
                }
                UnityNotificationName.GolfSimulatorOnViewScorecard -> {
                    logDebug(TAG, ">>> postNotificationStringValue : Handling GolfSimulatorOnViewScorecard")
                    // Both scorecard notifications share onViewScorecard. OnViewScorecard passes
                    // launchActivity as true and UpdateScorecard passes false.
                    value?.let { onViewScorecard(it, true) }
                }
                UnityNotificationName.GolfSimulatorUpdateScorecard -> {
                    logDebug(TAG, ">>> postNotificationStringValue : Handling GolfSimulatorUpdateScorecard")
                    value?.let { onViewScorecard(it, false) }
                }
                UnityNotificationName.Course3dAccessedByUser -> {
                    logDebug(TAG, ">>> postNotificationStringValue : Handling Course3dAccessedByUser")
                    value?.let { onCourse3dAccessedByUser(it) }
                }
                UnityNotificationName.ShotSimulationDidFinish -> {
                    logDebug(TAG, ">>> postNotificationStringValue : Handling ShotSimulationDidFinish")
                    value?.let { onShotSimulationFinish(it) }
                }
                UnityNotificationName.GolfSimulatorDidFailToStart -> {
                    logDebug(TAG, ">>> postNotificationStringValue : Handling GolfSimulatorDidFailToStart, reason: $value")
                    // Both failure cases do three things. They record the state, so
                    // terminateSafelyAndExecute picks the matching teardown. They show the
                    // non-cancelable error dialog. They log the course, launch mode, notification
                    // name and reason.
                    setCurrentState(GolfSimState.GOLF_SIM_START_FAILURE)
                    showErrorMessageDialog()
                    FirebaseEvent.logGolfSimFailure(mSelectCourse?.name, mLaunchMode.name, name, value, mIsTournament)
                }
                UnityNotificationName.GolfSimulatorSceneDidFailToLoad -> {
                    logDebug(TAG, ">>> postNotificationStringValue : Handling GolfSimulatorSceneDidFailToLoad, reason: $value")
                    setCurrentState(GolfSimState.UNITY_SCENE_LOAD_FAILURE)
                    showErrorMessageDialog()
                    FirebaseEvent.logGolfSimFailure(mSelectCourse?.name, mLaunchMode.name, name, value, mIsTournament)
                }
                UnityNotificationName.GolfSimulatorDidTapMenuButton -> {
                    logDebug(TAG, ">>> postNotificationStringValue : Handling GolfSimulatorDidTapMenuButton, reason: $value")
                    // The bottom sheet is shown from the main thread.
                    runOnUiThread { openPlayMenu() }
                }
                else -> {
                    logError(TAG, ">>> postNotificationStringValue : No handling needed for $name")
                }
            }
        } catch (e: Exception) {
            // ignore those Unity internal Notifications
            logError(TAG, ">>> postNotificationStringValue : Ignored undefined notification ($name)")
        }
    }

    /**
     * Integer-valued and float-valued notifications are only logged.
     */
    override fun postNotificationIntValue(name: String?, value: Int) {
        logError(TAG, ">>> postNotificationIntValue : No handling needed for $name")
    }

    override fun postNotificationFloatValue(name: String?, value: Float) {
        logError(TAG, ">>> postNotificationFloatValue : No handling needed for $name")
    }

    override fun getSafeArea(): String {
        return ""
    }

    override fun getScreenSize(): String {
        return ""
    }

    override fun getSystemGestureArea(): String {
        return ""
    }

    // The key is the decrypted course key for the layout id in the URL, followed by the decoded app key
    override fun getDecryptionKey(holeURL: String?): String {
        val secretKey = String(Base64.decode("ZDsxPjh8KRSuKrL3Ud37S1UcCJPqXOJsIMH4AqPlMUL8Nyzl", Base64.NO_WRAP))
        var key = "null"
        holeURL?.let {
            val links = holeURL.split("/")
            if (links.contains("course3d") && links.isNotEmpty() && links.last()
                    .endsWith(".zip")
            ) {
                val index = links.indexOf("course3d")
                if (index != -1) {
                    links[index + 1].let { layoutId ->
                        val pref: String? = if (layoutId == "tournament") {
                            PreferencesCacheHelper.getSelectedTournamentKey()
                        } else {
                            PreferencesCacheHelper.getPreferencesByName(
                                "omt_normal_round"
                            ).getString(layoutId, null)
                        }
                        pref?.let {
                            val encrpyptedKey = pref
                            // Stored keys are kept encrypted. The manager initialized in onCreate
                            // decrypts them before they are joined into the result.
                            key = mAsymmetricEncryptionManager.decrypt(encrpyptedKey).toString()
                        }
                    }
                }
            }
        }
        return "$key$secretKey"
    }

    /**
     * Uses the same URL parsing and result layout as getDecryptionKey. Here the layout id always
     * looks up the omt_green_contours preferences, and there is no tournament case.
     */
    override fun getBriviVanEncryptionKey(briviVanUrl: String?): String {
        logInfo(TAG, "getBriviVanEncryptionKey")
        val secretKey = String(Base64.decode("ZDsxPjh8KRSuKrL3Ud37S1UcCJPqXOJsIMH4AqPlMUL8Nyzl", Base64.NO_WRAP))
        var key = "null"
        briviVanUrl?.let {
            val links = briviVanUrl.split("/")
            if (links.contains("course3d") && links.isNotEmpty() && links.last()
                    .endsWith(".zip")
            ) {
                val index = links.indexOf("course3d")
                if (index != -1) {
                    links[index + 1].let { layoutId ->
                        val pref: String? = PreferencesCacheHelper.getPreferencesByName(
                            "omt_green_contours"
                        ).getString(
                            layoutId, null
                        )
                        pref?.let {
                            val encrpyptedKey = pref
                            key = mAsymmetricEncryptionManager.decrypt(encrpyptedKey).toString()
                        }
                    }
                }
            }
        }
        return "$key$secretKey"
    }

    /**
     * Every update is forwarded to Unity. Only a LOW status also opens the low battery dialog,
     * which replaces any one already open.
     */
    override fun onBatteryUpdateListener(batteryLevel: Int, batteryStatus: GDIDeviceStatus.RemoteDeviceBatteryStatusBatteryStatus) {
        SettingsUnityPlugin.setBatteryLevel(batteryLevel)
        SettingsUnityPlugin.setBatteryStatusType(batteryStatus.number)
        if (batteryStatus == GDIDeviceStatus.RemoteDeviceBatteryStatusBatteryStatus.LOW) {
            showLowBatteryDialog(batteryLevel)
        }
    }

    /**
     * Applies the measurement system to Unity, then the distance, elevation and speed units.
     */
    private fun configureUnitSettings() {
        UnitySettingUtil.applyMeasurementSystem()
        UnitySettingUtil.applyDistanceUnit()
        UnitySettingUtil.applyElevationUnit()
        UnitySettingUtil.applySpeedUnit()
    }

    /**
     * Does nothing without a launch monitor unit id. Otherwise the updater is built in
     * onBatteryUpdaterReady once the product number callback returns.
     */
    private fun initBatteryStateUpdater() {
        if (mLaunchMonitorUnitId == -1L) return

        mDeviceDashboardViewModel?.getLaunchMonitorProductNumberIfConnected { productNumber ->
            onBatteryUpdaterReady(this@GolfSimulatorActivity, productNumber)
        }
    }

    /**
     * RESUME_GAME restores the session key, weather, course and chip mode on an IO coroutine, from
     * the session manager and preferences, so those fields are filled after this method returns.
     * Other modes take the course and weather from extras and create a new session.
     */
    private fun setIntentData(intent: Intent) {
        // The launch monitor id comes from the connected device, not from the intent.
        mLaunchMonitorUnitId = DeviceDashboardViewModel.getLaunchMonitorDeviceIfConnected()
        mLaunchMode = intent.getSerializableExtra(KEY_LAUNCH_MODE) as GolfSimLaunchMode
        mGolfSimParams = intent.getStringExtra(KEY_GOLF_SIM_PARAMS).toString()
        mIsTournament = intent.getBooleanExtra(KEY_IS_TOURNAMENT, false)

        // launching from UX notification, then we have to refresh auth. tokens
        mLaunchFromNotification = intent.getBooleanExtra(KEY_LAUNCH_FROM_NOTIFICATION, false)

        mChipMode = intent.getBooleanExtra(KEY_CHIP_MODE, false)
        // Without a KEY_TEE_RANGE extra, the saved tee distance is used.
        mTeeDistance = intent.getFloatExtra(KEY_TEE_RANGE, PreferencesCacheHelper.getTeeDistance())
        if (mLaunchMode == GolfSimLaunchMode.RESUME_GAME) {
            mCoroutineScope.launch {
                mClientSessionKey =
                    SolriNoSessionManager.getSharedInstance().getCurrentClientSessionKey()
                mSelectedWeatherConditions = PreferencesCacheHelper.getSavedWeatherConditions()
                    ?: WeatherConditionsDTO()
                val selectCourseSharedPref = PreferencesCacheHelper.getPreferencesByName("golf_sim_")
                val selectCourseJson = selectCourseSharedPref.getString(
                    PreferencesCacheHelper.getStringResource(R.string.pref_key_golf_sim_current_course), null)
                // Gson returns null for a null JSON string, so mSelectCourse stays null when no
                // course was saved.
                mSelectCourse = Gson().fromJson(selectCourseJson, GolfCourseDTO::class.java)

                // Chip mode comes from the saved preference and is pushed to Unity right away.
                // onGolfSimulatorSceneDidLoad pushes it again later.
                mChipMode = PreferencesCacheHelper.isBooleanPrefSet(R.string.pref_key_golf_sim_chip_mode_active, "golf_sim_")

                // set pass chip mode to unity
                SettingsUnityPlugin.setChipMode(mChipMode)
            }
        } else {
            mSelectCourse = intent.getParcelableExtra(KEY_COURSE_DATA)
            // A missing weather extra falls back to default conditions.
            mSelectedWeatherConditions = intent.getParcelableExtra(KEY_WEATHER_CONDITIONS)
                ?: WeatherConditionsDTO()
            // The session's feature type depends only on the tournament flag.
            val feature = if (mIsTournament) GolfSimFeatureType.WEEKLY_TOURNAMENT else GolfSimFeatureType.HOME_TEE_HERO
            mCoroutineScope.launch {
                mClientSessionKey = SolriNoSessionManager.getSharedInstance()
                    .createSession(feature, false)?.clientSessionKey
            }
        }
    }

    /**
     * A weather change from the play menu is stored and applied to Unity at once.
     */
    override fun handleWeatherConditionsChanged(value: WeatherConditionsDTO) {
        mSelectedWeatherConditions = value
        sendWeatherConditionsToUnity()
    }

    /**
     * Stores the flag, which openPlayMenu passes to the next menu it builds.
     */
    override fun handleChipModeChanged(active: Boolean) {
        mChipMode = active
    }

    /**
     * The new tee range is saved, and a fresh shot config request goes to the launch monitor with
     * the last known location.
     */
    override fun handleTeeRangeChanged(value: Float) {
        mTeeDistance = value
        PreferencesCacheHelper.setGolfSimTeeDistance(value)
        createAndSendShotConfigRequest(mUserLocation)
    }

    override fun handleDeviceAlignmentButton() {
        showLaunchMonitorDeviceAlignmentPage()
    }

    override fun handlePickUpBallButton() {
        showPickUpBallDialog()
    }

    override fun handleEndRoundButton() {
        showEndRoundDialog()
    }

    private fun setCurrentState(newState: GolfSimState) {
        logInfo(TAG, "setCurrentState() : newState=$newState")
        mCurrentGolfSimState.set(newState)
    }

    /**
     * True once Unity has stopped the simulation or the player has been torn down.
     */
    private val isShuttingDown
        get() =
            isCurrentState(GolfSimState.GOLF_SIM_STOPPED) ||
                    isCurrentState(GolfSimState.UNITY_INTERFACE_DESTROYED)

    private fun isCurrentState(state: GolfSimState) = mCurrentGolfSimState.get() == state

    /**
     * Returns null until the content frame is attached and has insets.
     */
    private fun getDisplayCutout(): DisplayCutoutCompat? {
        return ViewCompat.getRootWindowInsets(binding.contentFrame)?.displayCutout
    }

    /**
     * Maps null to 0f: null gives 0f and 7 gives 7f.
     */
    private fun Int?.toFloatOrZero(): Float = this?.toFloat() ?: 0f

    /**
     * Picks the first stored device whose product number is a launch monitor and opens the
     * alignment screen for its type. With no such device, nothing opens.
     */
    private fun showLaunchMonitorDeviceAlignmentPage() {
        DeviceDAO.getInstance().selectQuery.findAll()?.let { devices ->
            val deviceType = devices
                .filter { device -> GolfDeviceType.isLaunchMonitor(device.productNumber) }
                .map { device -> GolfDeviceType.fromProductNumber(device.productNumber) }
                .firstOrNull()
            if (deviceType != null) {
                val intent = Intent(this, LaunchMonitorDeviceAlignmentActivity::class.java)
                intent.putExtra("EXTRA_DEVICE_TYPE", deviceType)
                startActivity(intent)
            }
        }
    }

    /**
     * Closes any earlier standby dialog first, so at most one is tracked.
     */
    private fun showStandbyAlertDialog(name: String) {
        dismissStandbyAlertDialog()
        mStandbyAlertDialog = LaunchMonitorStandByDialog.newInstance(mLaunchMonitorUnitId, name)
        mStandbyAlertDialog?.show(
            supportFragmentManager,
            "LaunchMonitorStandByDialog"
        )
    }

    /**
     * The name is cleared in every case, but the reference is dropped only when the dialog was
     * showing.
     */
    private fun dismissStandbyAlertDialog() {
        mStandbyAlertDialogName = null
        mStandbyAlertDialog?.run {
            if (dialog?.isShowing == true) {
                this.dismiss()
                mStandbyAlertDialog = null
            }
        }
    }

    /**
     * Rebuilds the dialog from scratch. Confirming tells Unity to end the round and closes the
     * play menu; cancelling only closes the dialog.
     */
    private fun showEndRoundDialog() {
        dismissEndRoundDialog()

        mEndRoundDialog = AlertDialogADABuilder(
            this@GolfSimulatorActivity,
            R.style.AlertDialogTheme)
            .setTitle(R.string.golf_sim_end_round_title)
            .setMessage(R.string.golf_sim_end_round_message)
            .setPositiveButton(R.string.golf_lbl_end_round) { di, _ ->
                GolfSimulatorUnityPlugin.endRound()
                di.dismiss()
                mPlayMenuBottomSheet?.closeMenu()
                mEndRoundDialog = null
            }
            .setNegativeButton(R.string.lbl_cancel) { di, _ ->
                di.dismiss()
                mEndRoundDialog = null
            }.show()
    }

    private fun showPickUpBallDialog() {
        dismissPickUpBallDialog()

        // Confirming forfeits the current hole in Unity. The message is formatted with
        // PICK_UP_BALL_SCORE.
        mPickUpBallDialog = AlertDialogADABuilder(
            this@GolfSimulatorActivity,
            R.style.AlertDialogTheme)
            .setTitle(R.string.golfsim_dialog_pick_up_ball_title)
            .setMessage(getString(R.string.golfsim_dialog_pick_up_ball_description, PICK_UP_BALL_SCORE))
            .setPositiveButton(R.string.golfsim_options_pick_up_ball_title) { di, _ ->
                GolfSimulatorUnityPlugin.forfeitHole()
                di.dismiss()
                mPickUpBallDialog = null
                mPlayMenuBottomSheet?.closeMenu()
                mPlayMenuBottomSheet = null
            }
            .setNegativeButton(R.string.lbl_cancel) { di, _ ->
                di.dismiss()
                mPickUpBallDialog = null
            }.show()
    }

    /**
     * mLastLowBatteryLevel is set before the message is formatted, so a level of 15 puts 15 into
     * the text. Closing the dialog resets it to -1.
     */
    private fun showLowBatteryDialog(batteryLevel: Int) {
        dismissLowBatteryAlertDialog()
        mLastLowBatteryLevel = batteryLevel
        mLowBatteryAlertDialog = AlertDialogADABuilder(
            this@GolfSimulatorActivity,
            R.style.AlertDialogTheme
        )
            .setPositiveButton(R.string.lbl_close) { _, _ ->
                mLowBatteryAlertDialog?.dismiss()
                mLowBatteryAlertDialog = null
                mLastLowBatteryLevel = -1
            }
            .setTitle(String.format(mStringLowBatteryTitle, mDeviceBatteryStateUpdater?.deviceName))
            .setMessage(String.format(mStringLowBatteryWarningMessage, mLastLowBatteryLevel))
            .show()
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. OK tears Unity down and then
     * discards the round and returns to MainActivity.
     */
    private fun showErrorMessageDialog() {
        dismissErrorMessageDialog()

        mErrorMessageDialog = AlertDialogADABuilder(
            this@GolfSimulatorActivity,
            R.style.AlertDialogTheme)
            .setTitle(R.string.golf_sim_course_map_error_title)
            .setMessage(R.string.golf_sim_course_map_error_description)
            .setCancelable(false)
            .setNeutralButton(R.string.lbl_ok) { di, _ ->
                terminateSafelyAndExecute {
                    // discard the round without saving it
                    logInfo("SimScorecardStrategy", "[discardRound]")
                    // A PlayerEndRoundDTO with saveRound set to false is sent to ScorecardService
                    // with the end-round action.
                    val endRoundDTO = PlayerEndRoundDTO()
                    endRoundDTO.profileID = UserBizMgr.getSignedInUserProfileIDFromCache()
                    endRoundDTO.saveRound = false
                    val endRoundIntent = Intent(GolfSimScorecardStrategy.appContext, ScorecardService::class.java)
                    endRoundIntent.action = "action.end.round"
                    endRoundIntent.putExtra(ScorecardService.EXTRA_PLAYERS_END_ROUND_DTOS, endRoundDTO)
                    GolfSimScorecardStrategy.startScorecardService(endRoundIntent)

                    // FLAG_ACTIVITY_SINGLE_TOP reuses MainActivity when it is already on top
                    // instead of stacking another copy.
                    val intent = Intent(this@GolfSimulatorActivity, MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                    startActivity(intent)
                    finish()
                }
                di.dismiss()
                mErrorMessageDialog = null
            }.show()
    }

    /**
     * Only a showing dialog is dismissed and forgotten.
     */
    private fun dismissEndRoundDialog() {
        mEndRoundDialog?.apply {
            if (isShowing) {
                dismiss()
                mEndRoundDialog = null
            }
        }
    }

    /**
     * Resets the remembered level even when no dialog is open.
     */
    private fun dismissLowBatteryAlertDialog() {
        mLastLowBatteryLevel = -1
        mLowBatteryAlertDialog?.apply {
            if (isShowing) {
                dismiss()
                mLowBatteryAlertDialog = null
            }
        }
    }

    private fun dismissPickUpBallDialog() {
        mPickUpBallDialog?.apply {
            if (isShowing) {
                dismiss()
                mPickUpBallDialog = null
            }
        }
    }

    private fun dismissErrorMessageDialog() {
        mErrorMessageDialog?.apply {
            if (isShowing) {
                dismiss()
                mErrorMessageDialog = null
            }
        }
    }

    /**
     * After a configuration change, each open dialog is rebuilt with the same content, because the
     * show methods dismiss the old dialog first. The standby dialog is rebuilt only if its name
     * was kept.
     */
    private fun syncDialogs() {
        if (mEndRoundDialog != null && mEndRoundDialog!!.isShowing) {
            logVerbose(TAG, "syncDialogs() : resetting mEndRoundDialog")
            showEndRoundDialog()
        }

        if (mPickUpBallDialog != null && mPickUpBallDialog!!.isShowing) {
            logVerbose(TAG, "syncDialogs() : resetting mPickUpBallDialog")
            showPickUpBallDialog()
        }

        if (mLowBatteryAlertDialog?.isShowing == true) {
            logVerbose(TAG, "syncDialogs() : resetting mLowBatteryAlertDialog")
            showLowBatteryDialog(mLastLowBatteryLevel)
        }

        if (mStandbyAlertDialog?.isVisible == true) {
            logVerbose(TAG, "syncDialogs() : resetting mStandbyAlertDialog")
            mStandbyAlertDialogName?.let { name ->
                showStandbyAlertDialog(name)
            }
        }

        if (mErrorMessageDialog?.isShowing == true) {
            logVerbose(TAG, "syncDialogs() : resetting mErrorMessageDialog")
            showErrorMessageDialog()
        }
    }

    /**
     * FetchWeatherAtLocationCallback fills weatherConditionsDTO from the fetched weather and the
     * elevation, then counts mCountDownLatch down.
     */
    fun fetchWeatherAtLocation(location: Location,
       elevationDTO: ElevationDTO?,
       weatherConditionsDTO: WeatherConditionsDTO) {
        WeatherBizMgr.instance.getWeather(
            applicationContext,
            location,
            FetchWeatherAtLocationCallback(elevationDTO, weatherConditionsDTO, this)
        )
    }

    /**
     * Without a network connection nothing is fetched and the conditions stay as they are.
     * Otherwise FetchWeatherConditionsTask runs on the IO scope.
     */
    private fun fetchWeatherConditions() {
        logInfo(TAG, "fetchWeatherConditions: fetching weather conditions...")
        if (NetworkUtil.isNetworkAvailable(this)) {
            mCoroutineScope.launch {
                FetchWeatherConditionsTask(this@GolfSimulatorActivity).run()
            }
        }
    }

    /**
     * Turns the selected conditions into an air density and a wind ordinal for Unity, then saves
     * them as JSON in the golf_sim_ preferences.
     */
    fun sendWeatherConditionsToUnity() {
        logInfo(TAG, "sendWeatherConditionsToUnity: selected conditions = $mSelectedWeatherConditions")
        logInfo(
            TAG,
            "sendWeatherConditionsToUnity: wind conditions = " +
                    mSelectedWeatherConditions.windCondition.ordinal
        )

        // Without a known air pressure, estimate it from the altitude
        val pressureInHg: Float = mSelectedWeatherConditions.airPressure
            ?: WeatherUtil.getPressureAtAltitude(mSelectedWeatherConditions.altitude?.toDouble() ?: 0.0)

        // The value passed on is in Kelvin. It is converted from the stored Celsius temperature,
        // or from the default when none is stored.
        val temperatureDegreeCelsius: Float = UnitConversion.celsiusToKelvin(
            (mSelectedWeatherConditions.temperature ?: 21.111f).toDouble()).toFloat()

        // Humidity is stored as a percentage: 55 becomes 0.55, and a missing value becomes 0.
        val humidityDecimalFormat: Float = mSelectedWeatherConditions.humidity?.let { it / 100.0f } ?: 0.0f

        SettingsUnityPlugin.setAirDensity(
            WeatherUtil.calculateAirDensity(
                pressureInHg, temperatureDegreeCelsius, humidityDecimalFormat
            )
        )
        // Unity receives the enum's ordinal, so reordering the wind enum changes the value Unity
        // sees.
        SettingsUnityPlugin.setWindConditions(mSelectedWeatherConditions.windCondition.ordinal)

        // Store current conditions
        PreferencesCacheHelper.getPreferencesByName("golf_sim_").edit()
            .putString(
                PreferencesCacheHelper.getStringResource(R.string.pref_key_golf_sim_weather_conditions),
                Gson().toJson(mSelectedWeatherConditions)
            )
            .apply()
    }

    /**
     * With a location, the weather is fetched and ShotConfigRequestCallback completes the request.
     * Without one, the request is filled from the air pressure manager and sent directly. In both
     * cases teeRange is the current mTeeDistance.
     */
    private fun createAndSendShotConfigRequest(location: Location?) {
        val shotRequest = ShotConfigRequestDTO().apply {
            teeRange = mTeeDistance
        }

        if (location != null) {
            WeatherBizMgr.instance.getWeather(this, location, ShotConfigRequestCallback(shotRequest, this))
        } else {
            shotRequest.airDensity = mAirPressureManager.calculateAltitude(null, null)
            shotRequest.altitude = mAirPressureManager.lastPressure
            logInfo(TAG, "createAndSendShotConfigRequest: shotRequest = $shotRequest")

            // The response, or null, is only logged through logShotConfigResponse.
            SolriNoSessionManager.getSharedInstance().sendShotConfigRequest(
                mLaunchMonitorUnitId,
                shotRequest
            ) { response -> logShotConfigResponse(this@GolfSimulatorActivity, response) }
        }
    }

    /**
     * Starts and then binds ScorecardService only when it is not already bound and the first entry
     * of runningAppProcesses has foreground importance or higher; otherwise it logs and returns. A
     * true result from bindService only means onServiceConnected will follow later.
     */
    fun bindToScorecardService() {
        // start the service before we bind to it
        if (!mScorecardServiceIsBound) {
            // First check if the app is in the foreground
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // A null process list aborts with a log.
            activityManager.runningAppProcesses?.let { runningAppProcesses ->

                // Check the importance to see if the app is in the foreground
                if (runningAppProcesses[0].importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // Start the service first
                    startService(Intent(this@GolfSimulatorActivity, ScorecardService::class.java))

                    // Now bind to it
                    if (bindService(
                            Intent(
                                this@GolfSimulatorActivity,
                                ScorecardService::class.java
                            ), mScorecardServiceConnection, BIND_AUTO_CREATE
                        )
                    ) {
                        logInfo(TAG, "bindToScorecardService: binding service... mScorecardServiceConnection will be notified")
                    } else {
                        logWarning(TAG, "bindToScorecardService: error binding service")

                        // Hide loading indicator
                        hideLoadingIndicator(1)
                    }

                } else {
                    logError(
                        TAG,
                        "bindToScorecardService: app is not in the foreground/importance not ranked high enough. Aborting call to startService."
                    )
                }
            } ?: run {
                logError(
                    TAG,
                    "bindToScorecardService: activityManager, or runningAppProcesses are null. Aborting call to startService."
                )
            }

        } else {
            logInfo(TAG, "bindToScorecardService: already bound")

            // Hide loading indicator
            hideLoadingIndicator(1)
        }
    }

    /**
     * Non-positive leaderboard ids are treated as absent: 0 or -1 becomes null, while 42 is kept.
     */
    fun toGolfSimStartGameParams(payloadJson: String): GolfSimStartGameParams {
        val params = gson.fromJson(payloadJson, GolfSimStartGameParams::class.java)
        params.golfSimLeaderboardId?.let { leaderboardId ->
            if (leaderboardId.toLong() <= 0L) {
                params.golfSimLeaderboardId = null
            }
        }
        return params
    }

    /**
     * Applies the same leaderboard id rule as toGolfSimStartGameParams to a round result.
     */
    fun toGolfSimResult(payloadJson: String): GolfSimResult {
        val result = gson.fromJson(payloadJson, GolfSimResult::class.java)
        result.golfSimLeaderboardId?.let { leaderboardId ->
            if (leaderboardId.toLong() <= 0L) {
                result.golfSimLeaderboardId = null
            }
        }
        return result
    }

    /**
     * Runs once both readiness flags are true. NEW_GAME starts a simulation from mGolfSimParams,
     * and every other mode restores one from it.
     */
    private fun onGameStartReady() {
        logDebug(TAG, "onUnityInterfaceReady() : ...")
        setCurrentState(GolfSimState.GOLF_SIM_STARTING_OR_RESTORING)
        if (mLaunchMode == GolfSimLaunchMode.NEW_GAME) {
            logDebug(TAG, "onUnityInterfaceReady() : startGolfSimulator")
            GolfSimulatorUnityPlugin.startGolfSimulator(mGolfSimParams)
        } else {
            logDebug(TAG, "onUnityInterfaceReady() : restoreGolfSimulator")
            GolfSimulatorUnityPlugin.restoreGolfSimulator(mGolfSimParams)
        }
    }

    private fun onGolfSimulatorDidStop() {
        logDebug(TAG, "onGolfSimulatorDidStop() : ...")
        quitUnityPlayer()
    }

    /**
     * Prepares the splash fade-out and sends a shot config request, with or without a location. On
     * the first run ever it opens the alignment page. It also makes the simulator the default
     * start screen and sends chip mode to Unity.
     */
    private fun onGolfSimulatorSceneDidLoad() {
        logDebug(TAG, "onGolfSimulatorSceneDidLoad() : ...")

        AnimationUtils.loadAnimation(this, R.anim.fadeout).also { animation ->
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    hideSplash()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            // With fine location granted, every location fix sends a new shot config request.
            // Otherwise a single request goes out without a location.
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
                GolfLocationClient.start(this) { location ->
                    mUserLocation = location
                    createAndSendShotConfigRequest(mUserLocation)
                }
            } else {
                createAndSendShotConfigRequest(null)
            }

            // The fade-out starts on the UI thread, and hideSplash reveals the Unity view when it
            // ends.
            runOnUiThread { binding.splashLayout.root.startAnimation(animation) }

            // check if the user has played golf sim feature before and open
            // ALIGN page if the user has not launched feature before
            if (!PreferencesCacheHelper.getPreferencesByName(
                    "training_"
                ).getBoolean(
                    PreferencesCacheHelper.getStringResource(R.string.pref_key_has_played_golf_sim_feature), false)) {
                // The flag is saved before the page opens, so the alignment page shows only on the
                // first run.
                PreferencesCacheHelper.setHasPlayedGolfSimFeature(true)
                showLaunchMonitorDeviceAlignmentPage()
            }
            PreferencesCacheHelper.setDefaultStartScreen(StartScreenEnum.GOLF_SIM_FEATURE_PAGE)

            // set pass chip mode to unity when unity scene did load
            SettingsUnityPlugin.setChipMode(mChipMode)
        }
    }

    /**
     * Parses the payload in a child coroutine and waits for it. It then starts the round in the
     * scorecard strategy and binds the scorecard service, all on the IO scope.
     */
    private fun onStartRound(payloadJson: String) {
        mCoroutineScope.launch {
            val params = async { toGolfSimStartGameParams(payloadJson) }.await()
            GolfSimScorecardStrategy.startRound(params, mLaunchMonitorUnitId)
            bindToScorecardService()
        }
    }

    /**
     * Callback triggered when receiving 'GolfSimulatorOnEndRound' notification from Unity
     * @param payloadJson The json object of GolfSimResult
     */
    private fun onEndRound(payloadJson: String) {
        // Round-end handling runs off the main thread in the activity scope, which onDestroy
        // cancels.
        mCoroutineScope.launch {
            endRound(this@GolfSimulatorActivity, payloadJson)
        }
    }

    private fun onViewScorecard(payloadJson: String, launchActivity: Boolean) {
        mCoroutineScope.launch {
            viewScorecard(launchActivity, this@GolfSimulatorActivity, payloadJson)
        }
    }

    private fun onViewMetrics(payloadJson: String) {
        mCoroutineScope.launch {
            viewMetrics(payloadJson)
        }
    }

    private fun onShotSimulationFinish(payloadJson: String) {
    }

    /**
     * Parses the usage payload in a child coroutine, waits for it and passes the result to
     * Course3dUsageReporter.
     */
    private fun onCourse3dAccessedByUser(payloadJson: String) {
        mCoroutineScope.launch {
            val usageDeferred: Deferred<Course3dUsage?> = async {
                gson.fromJson(payloadJson, Course3dUsage::class.java)
            }

            val usage = usageDeferred.await()
            Course3dUsageReporter.report(usage!!)
        }
    }

    /**
     * Does nothing when not bound. Otherwise it sends an unregister message with the same replyTo
     * messenger, ignoring a RemoteException from a dead service, then unbinds and clears the flag.
     */
    private fun unbindFromScorecardService() {
        if (mScorecardServiceIsBound) {

            // First tell the service that we no longer want to receive messages
            if (mScorecardService != null) {
                try {
                    val msg : Message = Message.obtain(null, 2)
                    msg.replyTo = mScorecardServiceMessenger
                    mScorecardService!!.send(msg)
                } catch (ignore: RemoteException) {
                }
            }

            // Detach our existing connection.
            unbindService(mScorecardServiceConnection)
            mScorecardServiceIsBound = false
        }
    }

    /**
     * Unregisters the plugin listeners and releases the player. It then marks the state
     * UNITY_INTERFACE_DESTROYED and posts any pending post-termination task to the main thread
     * once.
     */
    private fun quitUnityPlayer() {
        NotificationUnityPlugin.getInstance().unregisterNotificationListener()
        DecryptionUnityPlugin.getInstance().unregisterDecryptionListener()
        UIUnityPlugin.getInstance().unregisterUIListener()
        UnityStringLocalization.disableLocalization()

        logVerbose(TAG, "quitUnityPlayer: currentState = $mCurrentGolfSimState")
        logVerbose(TAG, "quitUnityPlayer: isShuttingDown = $isShuttingDown")

        // A loaded scene is destroyed; in every other state the player is unloaded.
        if (mCurrentGolfSimState.get() != GolfSimState.UNITY_SCENE_LOADED) {
            mUnityPlayer?.unload()
        } else {
            mUnityPlayer?.destroy()
        }

        setCurrentState(GolfSimState.UNITY_INTERFACE_DESTROYED)

        mPostTerminationTask?.apply {
            mMainHandler.post(this)
            mPostTerminationTask = null
        }
    }

    /**
     * Builds a new menu from the current course, tournament flag, tee distance, chip mode and
     * weather choices. It is not shown once the fragment manager has been destroyed.
     */
    private fun openPlayMenu() {
        mPlayMenuBottomSheet = GolfSimulatorPlayMenuBottomSheet.newInstance(
            mSelectCourse,
            mIsTournament,
            mTeeDistance,
            mChipMode,
            mSelectedWeatherConditions,
            mCourseLocationWeatherConditions,
            mYourLocationWeatherConditions)

        if (!supportFragmentManager.isDestroyed) {
            mPlayMenuBottomSheet?.show(
                supportFragmentManager, "GolfSimulatorPlayMenuBottomSheet"
            )
        }
    }

    /**
     * Both splash methods switch to the main dispatcher because mCoroutineScope defaults to IO.
     */
    private fun hideSplash() {
        mCoroutineScope.launch(Dispatchers.Main) {
            binding.splashLayout.root.visibility = View.GONE
            binding.contentFrame.visibility = View.VISIBLE
        }
    }

    private fun showSplash() {
        mCoroutineScope.launch(Dispatchers.Main) {
            binding.splashLayout.root.visibility = View.VISIBLE
            binding.contentFrame.visibility = View.INVISIBLE
        }
    }

    /**
     * Stores the task, then tears down according to the state. When the interface is ready or the
     * start failed, Unity quits at once and the task runs from quitUnityPlayer. Once the simulator
     * has started or the scene has loaded or failed to load, the simulator is stopped and the task
     * waits for quitUnityPlayer. In other states nothing is torn down, but the task stays stored
     * until a later quitUnityPlayer, such as the one in onDestroy.
     */
    fun terminateSafelyAndExecute(postTerminationTask: Runnable) {
        logDebug(TAG, "terminateSafelyAndExecute() : received termination request when currentState=$mCurrentGolfSimState")
        mPostTerminationTask = postTerminationTask
        when (mCurrentGolfSimState.get()) {
            GolfSimState.UNITY_INTERFACE_READY, GolfSimState.GOLF_SIM_START_FAILURE -> {
                logDebug(TAG, "terminateSafelyAndExecute() : quit Unity!")
                quitUnityPlayer()
            }
            GolfSimState.GOLF_SIM_STARTED, GolfSimState.UNITY_SCENE_LOADED, GolfSimState.UNITY_SCENE_LOAD_FAILURE  -> {
                logDebug(TAG, "terminateSafelyAndExecute() : stop GolfSimulator & quit Unity!")
                GolfSimulatorUnityPlugin.stopGolfSimulator()
            }
            else -> {
                logError(TAG, "terminateSafelyAndExecute() : termination request ignored - invoked at invalid golf sim state ($mCurrentGolfSimState)")
            }
        }
    }

    /**
     * Static helpers take the activity as a parameter; the Rx, LiveData and callback lambdas above
     * call them with this activity.
     */
    companion object {
        const val TAG = "GolfSimulatorActivity"
        const val KEY_LAUNCH_MODE = "KEY_LAUNCH_MODE"
        const val KEY_GOLF_SIM_PARAMS = "KEY_GOLF_SIM_PARAMS"
        const val KEY_COURSE_DATA = "KEY_COURSE_DATA"
        const val KEY_WEATHER_CONDITIONS = "KEY_WEATHER_CONDITIONS"
        const val KEY_TEE_RANGE = "KEY_TEE_RANGE"
        const val KEY_IS_TOURNAMENT = "KEY_IS_TOURNAMENT"
        const val KEY_CHIP_MODE = "KEY_CHIP_MODE"
        const val KEY_LAUNCH_FROM_NOTIFICATION = "KEY_LAUNCH_FROM_NOTIFICATION"
        /**
         * Inserted into the pick-up-ball dialog message.
         */
        private const val PICK_UP_BALL_SCORE = "10"

        @JvmStatic
        fun logShotConfigResponse(activity: GolfSimulatorActivity, response: GDILaunchMonitorProto.ShotConfigResponse?) {
            if (response != null) {
                if (response.hasSuccess()) {
                    logInfo(TAG, "createAndSendShotConfigRequest: ShotConfigResponse.success = ${response.success}")
                } else {
                    logError(TAG, "createAndSendShotConfigRequest: failed to get response from shot config request")
                }
            } else {
                logError(TAG, "createAndSendShotConfigRequest: response is null")
            }
        }

        /** Each tick of GolfSimulatorDidStart's twenty-minute weather timer. */
        @JvmStatic
        fun onNotificationTickFetchWeather(activity: GolfSimulatorActivity, tick: Long) {
            activity.fetchWeatherConditions()
        }

        @JvmStatic
        fun onBatteryUpdaterReady(activity: GolfSimulatorActivity, productNumber: String?) {
            val updater = DeviceBatteryStateUpdater(activity.mLaunchMonitorUnitId, productNumber)
            activity.mDeviceBatteryStateUpdater = updater
            updater.updaters.add(activity)

            val fragment = activity.supportFragmentManager
                .findFragmentByTag("GolfSimulatorPlayMenuBottomSheet")
            if (fragment is GolfSimulatorPlayMenuBottomSheet) {
                fragment.setBatteryListener(updater)
            }
        }

        /** Each tick of the weather timer that onResume restarts. */
        @JvmStatic
        fun onResumeTick(activity: GolfSimulatorActivity, tick: Long) {
            activity.fetchWeatherConditions()
        }

        @JvmStatic
        fun onGameReadinessChanged(activity: GolfSimulatorActivity, readiness: Pair<Boolean, Boolean>) {
            val (interfaceReady, checkUpdateReady) = readiness
            logInfo(TAG, "Game preparation: interfaceReady - $interfaceReady checkUpdateReady - $checkUpdateReady")
            if (interfaceReady && checkUpdateReady) {
                activity.onGameStartReady()
            }
        }

        @JvmStatic
        fun onDownloadStatusChanged(activity: GolfSimulatorActivity, downloadStatusMap: Map<Int, Course3dDownloadStatus>) {
            activity.mSelectCourse?.let { course ->
                downloadStatusMap[course.GlobalLayoutId]?.let { downloadStatus ->
                    if (downloadStatus.downloadState != 1) {
                        activity.mCheckUpdateObservable.onNext(true)
                    }
                }
            }
        }

        @JvmStatic
        fun onDeviceStatusChanged(activity: GolfSimulatorActivity, state: Int) {
            with(activity) {
                logInfo(
                    TAG,
                    "Device status in golf sim: ${GDILaunchMonitorProto.State.StateType.valueOf(state)}"
                )
                when (state) {
                    GDILaunchMonitorProto.State.StateType.STANDBY.number -> {
                        // Standby dialog was not shown, now we need to validate related information
                        if (supportFragmentManager.findFragmentByTag("LaunchMonitorStandByDialog") == null) {
                            val unitId = mLaunchMonitorUnitId
                            val device = DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(unitId, null)

                            // Validate device is paired or not
                            if (device != null && device.isPaired) {
                                mStandbyAlertDialogName = device.productDisplayName.ifEmpty { device.displayName }
                                mStandbyAlertDialogName?.let { name ->
                                    SolriNoSessionManager.getSharedInstance().onLaunchMonitorStandby(device.unitID)
                                    showStandbyAlertDialog(name)
                                }
                            }
                        }
                    }

                    GDILaunchMonitorProto.State.StateType.WAITING.number -> {
                        dismissStandbyAlertDialog()
                    }

                    else -> return
                }
            }
        }

        // override startActivity with tournament flag
        @JvmStatic
        fun startActivity(
            context: Context,
            launchMode: GolfSimLaunchMode,
            json: String,
            golfCourseDTO: GolfCourseDTO,
            weatherConditions: WeatherConditionsDTO,
            teeRange: Float,
            isTournament: Boolean,
            chipMode: Boolean
        ) {
            // Carries every extra that setIntentData reads except KEY_LAUNCH_FROM_NOTIFICATION.
            val intent = Intent(context, GolfSimulatorActivity::class.java).apply {
                putExtra(KEY_LAUNCH_MODE, launchMode)
                putExtra(KEY_GOLF_SIM_PARAMS, json)
                putExtra(KEY_COURSE_DATA, golfCourseDTO)
                putExtra(KEY_WEATHER_CONDITIONS, weatherConditions)
                putExtra(KEY_TEE_RANGE, teeRange)
                putExtra(KEY_IS_TOURNAMENT, isTournament)
                putExtra(KEY_CHIP_MODE, chipMode)
            }

            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context, launchMode: GolfSimLaunchMode, json: String, isTournament: Boolean) {
            // Sends only the mode, the params and the tournament flag. setIntentData then falls
            // back to the saved tee distance and default weather, and the course stays null unless
            // RESUME_GAME loads it from preferences.
            val intent = Intent(context, GolfSimulatorActivity::class.java).apply {
                putExtra(KEY_LAUNCH_MODE, launchMode)
                putExtra(KEY_GOLF_SIM_PARAMS, json)
                putExtra(KEY_IS_TOURNAMENT, isTournament)
            }
            context.startActivity(intent)
        }
    }
}
