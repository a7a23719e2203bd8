package com.garmin.android.apps.golf.ui.activities.solrino

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.ShotConfigRequestDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.ShotSummaryDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoEditModeStateDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoModeDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoSessionSummaryDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoStateDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoSummaryStateDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.WeatherConditionsDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.e6connect.enums.ClubType
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsType
import com.garmin.android.apps.golf.util.MeasurementSystemEnum
import com.garmin.android.apps.golf.enums.SolriNoShotTagEnum
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.activities.solrino.enums.VideoRecordingState
import com.garmin.android.apps.golf.ui.activities.solrino.interfaces.ISolriNoGateway
import com.garmin.android.apps.golf.ui.activities.solrino.interfaces.ISolriNoUnityGateway
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.CurrentShotViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.FullLaunchDataViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoAccuracyImprovementsViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoEditModeViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoModeViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoSessionSummaryViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoStateViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoSummaryClubFilterStateViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoVideoViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.components.SolriNoViewPager
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoSummaryBTSheetAdapter
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoViewPagerAdapter
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.SolriNoClubSelectBottomSheet
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.SolriNoCustomizeStatsBottomSheet
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.SolriNoExplainStatsBottomSheet
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.SolriNoShotTagBottomSheet
import com.garmin.android.apps.golf.ui.widget.camera.AutoFitTextureView
import com.garmin.android.apps.golf.ui.widget.camera.VideoToggleButton
import com.garmin.android.apps.golf.ui.widget.devices.DeviceBatteryStateUpdater
import com.garmin.android.apps.golf.ui.widget.solrino.SolriNoClubFilterBar
import com.garmin.android.apps.golf.ui.widget.solrino.SolriNoMenuBar
import com.garmin.android.apps.golf.ui.widget.solrino.SolriNoTopStats
import com.garmin.android.apps.golf.util.AirPressureManager
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.WeatherUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.util.Units.SpeedUnit
import com.garmin.android.apps.golf.biz.managers.WeatherBizMgr
import com.garmin.android.apps.golf.e6connect.sockets.E6ConnectSocket
import com.garmin.android.apps.golf.e6connect.dto.BallDataDTO
import com.garmin.android.apps.golf.e6connect.dto.ClientMessage
import com.garmin.android.apps.golf.e6connect.dto.ClubDataDTO
import com.garmin.android.apps.golf.e6connect.dto.E6ConnectSimulatorState
import com.garmin.android.apps.golf.e6connect.enums.SendShotError
import app.dispatch.CallbackDispatcher
import app.golf.dispatch.SettingsLambda
import app.golf.dispatch.SwitchingFunction1
import com.garmin.android.apps.golf.map.GolfLocationClient
import com.garmin.android.apps.golf.ui.fragments.dialog.LaunchMonitorStandByDialog
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.proto.generated.GDILaunchMonitorProto
import com.garmin.proto.generated.GDIDeviceStatus.RemoteDeviceBatteryStatusBatteryStatus
import com.garmin.unity.apps.golf.IUnityInterface
import com.garmin.unity.apps.golf.TrainingModeUnityPlugin
import com.garmin.unity.apps.golf.SettingsUnityPlugin
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * The launch-monitor (golf simulator) session screen: the shots of a driving range session as
 * the launch monitor measures them, shown in Unity, in the ball impact and data pages and in the
 * session summary sheet, with the optional swing video capture of the recording base class.
 *
 * Most of the work stands in the pieces beside this file (SolriNoActivityLambda holds the view
 * model observers, SolriNoClickListener the clicks, the *Body functions the suspend work); the
 * activity holds the state they share and wires them up.
 */
class SolriNoActivity : SolriNoVideoRecordingActivity(), IUnityInterface, ISolriNoUnityGateway,
    ISolriNoGateway, DeviceBatteryStateUpdater.IDeviceBatteryStateUpdater,
    SolriNoMenuBar.MenuBarListener, SolriNoTopStats.TopStatsCallback,
    SolriNoClubFilterBar.ClubFilterBarCallback, SolriNoSummaryBTSheetAdapter.AdapterCallback {

    // View models shared with the pages and sheets (activityViewModels on their side)
    val currentShotViewModel: CurrentShotViewModel by viewModels()
    val fullLaunchDataViewModel: FullLaunchDataViewModel by viewModels()
    val stateViewModel: SolriNoStateViewModel by viewModels()
    val modeViewModel: SolriNoModeViewModel by viewModels()
    val editModeViewModel: SolriNoEditModeViewModel by viewModels()
    val summaryClubFilterViewModel: SolriNoSummaryClubFilterStateViewModel by viewModels()
    val accuracyImprovementsViewModel: SolriNoAccuracyImprovementsViewModel by viewModels()
    val videoViewModel: SolriNoVideoViewModel by viewModels()
    /** Read as `.value` by sendShotListBody, so it stays the Lazy itself. */
    val sessionSummaryViewModel: Lazy<SolriNoSessionSummaryViewModel> = viewModels()

    // Work scopes: coroutineScope (IO) for the session's database work, which may still finish
    // after the screen closes; view updates run in lifecycleScope.
    @JvmField
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /** Serializes the handling of processed shots and the shot lists sent to Unity. */
    val mutex = Mutex()
    /** The last shot list send to Unity; a newly processed shot cancels it. */
    var sessionJob: Job? = null

    // Views
    internal lateinit var mViewPager: SolriNoViewPager
    lateinit var menuBar: SolriNoMenuBar
    lateinit var activityTopMetrics: SolriNoTopStats
    lateinit var clubFilterBar: SolriNoClubFilterBar
    lateinit var editShotsHeader: View
    lateinit var editShotsBottomBar: View
    lateinit var editShotsSave: TextView
    lateinit var shotSummaryParent: View
    lateinit var summaryBottomSheetHeader: TextView
    lateinit var summaryBottomSheetRecyclerView: RecyclerView
    lateinit var summaryScrollGuideline: Guideline
    lateinit var mSummaryBottomSheetBehavior: BottomSheetBehavior<View>
    /** Set while the sheet settles to a state that the code chose, so that its callback doesn't snap it elsewhere. */
    val summarySlideSuppressed = kotlin.jvm.internal.Ref.BooleanRef()
    lateinit var mSummaryBTSheetAdapter: SolriNoSummaryBTSheetAdapter
    lateinit var mLiveFeedVideoBottomSheetBehavior: BottomSheetBehavior<View>
    lateinit var tempRecordShotBtn: Button
    lateinit var mRecordVideoToggleBtn: CompoundButton
    private lateinit var metricsOverlay: View

    // Dialogs and sheets the click listeners dismiss
    @JvmField var secondDialog: AppCompatDialog? = null
    @JvmField var deleteSessionDialog: AppCompatDialog? = null
    @JvmField var e6DisconnectDialog: AppCompatDialog? = null
    @JvmField var lowBatteryDialog: AppCompatDialog? = null
    @JvmField var endSessionDialog: AppCompatDialog? = null
    @JvmField var alertDialog: AppCompatDialog? = null
    @JvmField var fifthDialog: AppCompatDialog? = null
    @JvmField var playMenuSheet: DialogFragment? = null

    // Session
    /** Unit id of the launch monitor (intent extra GOLF_DEVICE_ID); -1 when there is none. */
    var deviceId: Long = -1L
    /** Range (data source) id of the session (intent extra EXTRA_DRIVING_RANGE_COURSE_ID). */
    var courseId: Long = 0L
    /** Client key of the session being played. */
    var activeSessionId: String? = null
    /** Path of the range's 3D map copied to disk; Unity loads it (getUnityMessage). */
    var sessionId: String? = null
    var clubSelectionMade: Boolean = false
    /** Number of shots in the session. */
    var currentShotIndex: Int = 0
    var sessionStarted: Boolean = false
    /** The shot being sent to E6, until its reply arrives. */
    @JvmField var fullLaunchData: FullLaunchDataDTO? = null
    /** The summary's shots of the selected clubs. */
    var fullLaunchDataList: MutableList<FullLaunchDataDTO> = ArrayList()

    // Screen state, as the view models last reported it
    var solriNoMode = SolriNoModeDTO()
    var solriNoState = SolriNoStateDTO()
    var summaryState = SolriNoSummaryStateDTO()
    var editModeState = SolriNoEditModeStateDTO()
    val sessionSummaryState = MutableStateFlow(SolriNoSessionSummaryDTO())
    var clubTypeList: List<ClubType?>? = null
    var isUnityViewActive: Boolean? = null

    // Flags of the observers and sheet callbacks
    var isFirstStatsFlagC = true
    var isFirstStatsFlagD = false
    var didOrientationChange = false
    var editModeChanged = false
    var editModeEnabled = false
    var defaultClubApplied = false
    var isSendingClubToE6 = false
    var isRecordingVideo = false
    var startRecordingPending = false
    var showClassicClubFilters = false
    /** Position of the summary scroll guideline, as a fraction of the screen height. */
    var summaryOffset = 0.5f

    // Weather and shot configuration
    var customWeather = WeatherConditionsDTO(GolfSimWeatherConditionsType.CUSTOM)
    var weatherConditions = WeatherConditionsDTO(GolfSimWeatherConditionsType.YOUR_LOCATION)
    /** Tee distance sent to the launch monitor. */
    var midpointValue: Float = 0f
    var lastLocation: Location? = null
    lateinit var mAirPressureManager: AirPressureManager

    // Units
    var lengthUnit: LengthUnit = LengthUnit.YARD
    var measurementSystem: MeasurementSystemEnum = MeasurementSystemEnum.METRIC
    var displayLengthUnit: LengthUnit = LengthUnit.YARD
    override var speedUnit: SpeedUnit = SpeedUnit.MIPH
    override val distanceUnit: LengthUnit
        get() = lengthUnit

    // Colors
    var secondaryTextColor: Int = 0
    var surfaceHeroInvertedColor: Int = 0
    var grayColor: Int = 0

    // Battery
    var batteryUpdater: DeviceBatteryStateUpdater? = null

    /** Safe area and system gesture area handed to Unity, as Unity reads them. */
    var safeArea: String = ""
    var systemGestureArea: String = ""

    private var videoRecordingState: VideoRecordingState = VideoRecordingState.IDLE

    /**
     * A shot the launch monitor measured, as the session manager broadcasts it once it has its launch data
     * (addShot): it shows, and is stored and sent to E6 or Unity once (ShotProcessedTask).
     */
    private val processedShotReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val shot = intent.getParcelableExtra<FullLaunchDataDTO>("extra.new.driving.range.processed.shot") ?: return
            val sessionKey = activeSessionId ?: return
            TopStatsUpdater(this@SolriNoActivity, shot).run()
            val shotIndex = recordProcessedShot(shot)
            coroutineScope.launch { ShotProcessedTask(this@SolriNoActivity, shot, sessionKey, shotIndex).run() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentFrame(R.layout.activity_solri_no)
        currentFeatureMode = IUnityInterface.FeatureMode.INROUND

        intent?.let {
            deviceId = it.getLongExtra("GOLF_DEVICE_ID", -1L)
            courseId = it.getLongExtra("EXTRA_DRIVING_RANGE_COURSE_ID", 0L)
            activeSessionId = it.getStringExtra("EXTRA_CLIENT_KEY")
            currentShotIndex = it.getIntExtra("EXTRA_SHOT_COUNT", 0)
            (it.getParcelableExtra<WeatherConditionsDTO>(SolriNoSettingsActivity.EXTRA_WEATHER_CONDITIONS))?.let { weather ->
                customWeather = weather
                if (savedInstanceState == null) accuracyImprovementsViewModel.updateCurrentConditions(weather)
            }
            // The start's tee distance goes to the accuracy view model: its observer takes it into midpointValue,
            // saves it and sends it in the session's shot config request.
            if (savedInstanceState == null) accuracyImprovementsViewModel.getAccuracyImprovements().value?.let { dto ->
                accuracyImprovementsViewModel.updateConditions(dto.currentWeatherConditions, dto.yourLocationWeatherConditions,
                    it.getFloatExtra("EXTRA_TEE_DISTANCE", PreferencesCacheHelper.getTeeDistance()))
            }
        }
        didOrientationChange = savedInstanceState != null

        secondaryTextColor = ContextCompat.getColor(this, R.color.secondary_text)
        surfaceHeroInvertedColor = ContextCompat.getColor(this, R.color.surface_background_hero_inverted)
        grayColor = ContextCompat.getColor(this, R.color.gray_50_static)
        mAirPressureManager = AirPressureManager(this)

        bindViews()
        observeViewModels()

        lifecycleScope.launch { ModeCollectionLauncher(this@SolriNoActivity).run() }
        lifecycleScope.launch { SummaryCollectionLauncher(this@SolriNoActivity).run() }
        lifecycleScope.launch { UnitPreferencesCoroutine(this@SolriNoActivity).execute() }
        coroutineScope.launch { Copy3DMapToDiskCoroutine(this@SolriNoActivity).execute() }
        coroutineScope.launch {
            if (activeSessionId == null) {
                SessionClientKeyCoroutine(this@SolriNoActivity).execute()
            }
            // The clubs are shown before the last shot is recovered, which looks its club up.
            kotlinx.coroutines.coroutineScope { loadAllPlayerClubsFromCache(this, this@SolriNoActivity) }
            activeSessionId?.let { recoverLastShotBody(it) }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(processedShotReceiver,
            IntentFilter("com.garmin.android.apps.golf.new.driving.range.shot.processed"))
        if (deviceId != -1L) {
            // The battery updater needs the launch monitor's product number.
            mDeviceDashboardViewModel?.getLaunchMonitorProductNumberIfConnected { productNumber ->
                productNumber?.let { runOnUiThread { SolriNoActivityLambda(this, 2).invoke(it) } }
            }
            SolriNoSessionManager.getInstance().registerLaunchMonitor(deviceId)
            GolfLocationClient.start(this, SolriNoLocationListener(this, 0))
        }
        startLoadingIndicator()
    }

    private fun bindViews() {
        mViewPager = findViewById(R.id.solri_no_view_pager)
        mViewPager.adapter = SolriNoViewPagerAdapter(this, supportFragmentManager)
        menuBar = findViewById(R.id.solri_no_menu_bar)
        menuBar.setListener(this)
        activityTopMetrics = findViewById(R.id.solri_no_top_stats)
        activityTopMetrics.callback = this
        clubFilterBar = findViewById(R.id.solri_no_club_filter_bar)
        clubFilterBar.setCallback(this)
        editShotsHeader = findViewById(R.id.edit_shots_header)
        editShotsBottomBar = findViewById(R.id.edit_shots_bottom_bar)
        editShotsSave = findViewById(R.id.edit_shots_save)
        editShotsSave.setOnClickListener(SolriNoClickListener(this, 4))
        findViewById<View>(R.id.edit_shots_button).setOnClickListener(SolriNoClickListener(this, 3))
        findViewById<View>(R.id.edit_shots_delete).setOnClickListener(SolriNoClickListener(this, 5))
        findViewById<View>(R.id.edit_shots_club).setOnClickListener(SolriNoClickListener(this, 6))
        shotSummaryParent = findViewById(R.id.shot_summary_parent)
        summaryBottomSheetHeader = findViewById(R.id.summary_bottom_sheet_header)
        summaryScrollGuideline = findViewById(R.id.summary_scroll_guideline)
        summaryBottomSheetRecyclerView = findViewById(R.id.summary_bottom_sheet_recycler_view)
        mSummaryBTSheetAdapter = SolriNoSummaryBTSheetAdapter(this, this)
        summaryBottomSheetRecyclerView.layoutManager = LinearLayoutManager(this)
        summaryBottomSheetRecyclerView.adapter = mSummaryBTSheetAdapter

        val summarySheet = findViewById<View>(R.id.summary_bottom_sheet)
        mSummaryBottomSheetBehavior = BottomSheetBehavior.from(summarySheet)
        summarySheet.post(ClubLifecycleObserver(summarySheet, this, 0))

        val liveFeedSheet = findViewById<View>(R.id.live_feed_bottom_sheet)
        mLiveFeedVideoBottomSheetBehavior = BottomSheetBehavior.from(liveFeedSheet)
        liveFeedSheet.post(SolriNoActivityRunnable(this, 0))
        findViewById<View>(R.id.live_feed_collapse_button).setOnClickListener(SolriNoClickListener(this, 8))
        findViewById<View>(R.id.swing_capture_learn_more).setOnClickListener(SolriNoClickListener(this, 7))
        metricsOverlay = findViewById(R.id.live_feed_metrics_overlay)

        // Views of the recording base class
        mCameraTexture = findViewById<AutoFitTextureView>(R.id.camera_texture)
        mLiveFeedMissingPermsLayout = findViewById(R.id.live_feed_missing_perms_layout)
        mLiveFeedCameraPreviewLayout = findViewById(R.id.live_feed_camera_preview_layout)
        mCameraPermissionButton = findViewById(R.id.camera_permission_button)
        mCameraPermissionButton.setOnClickListener { launchCameraPermissionsDialog(it) }
        mVideoCaptureLayout = findViewById<LinearLayout>(R.id.video_capture_layout)
        mVideoCaptureLayout.setOnClickListener(SolriNoClickListener(this, 9))
        mEnableVideoCaptureToggle = findViewById<SwitchCompat>(R.id.enable_video_capture_toggle)
        mEnableVideoCaptureToggle.setOnCheckedChangeListener(RecordVideoToggleListener(this, 1))
        mSwingCaptureTitle = findViewById(R.id.swing_capture_title)
        mRecordVideoToggleBtn = findViewById<ToggleButton>(R.id.record_video_toggle_button)
        mRecordVideoToggleBtn.setOnCheckedChangeListener(RecordVideoToggleListener(this, 0))

        tempRecordShotBtn = findViewById(R.id.temp_record_shot_button)
        tempRecordShotBtn.setOnClickListener(SolriNoClickListener(this, 2))
        tempRecordShotBtn.setOnLongClickListener(LongClickHideShotButtonListener(this))

        ViewCompat.setOnApplyWindowInsetsListener(menuBar, DisplayCutoutPaddingListener(this, 0))
        ViewCompat.setOnApplyWindowInsetsListener(activityTopMetrics, DisplayCutoutPaddingListener(this, 1))
    }

    private fun observeViewModels() {
        currentShotViewModel.launchData.observe(this, Observer { SolriNoActivityLambda(this, 0).invoke(it) })
        SolriNoSessionManager.getInstance().stateLiveData.observe(this, Observer { SolriNoActivityLambda(this, 3).invoke(it) })
        stateViewModel.state.observe(this, Observer { SolriNoActivityLambda(this, 5).invoke(it) })
        summaryClubFilterViewModel.state.observe(this, Observer { SolriNoActivityLambda(this, 6).invoke(it) })
        sessionSummaryViewModel.value.clubSummaries.observe(this, Observer { SolriNoActivityLambda(this, 7).invoke(it) })
        sessionSummaryViewModel.value.shotSummaries.observe(this, Observer { SolriNoActivityLambda(this, 8).invoke(it) })
        editModeViewModel.getEditModeState().observe(this, Observer { SolriNoActivityLambda(this, 9).invoke(it) })
        accuracyImprovementsViewModel.getAccuracyImprovements().observe(this, Observer { SolriNoActivityLambda(this, 10).invoke(it) })
        videoViewModel.state.observe(this, Observer { SolriNoActivityLambda(this, 11).invoke(it) })
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(processedShotReceiver)
        batteryUpdater?.let { it.updaters.remove(this) }
        if (deviceId != -1L) {
            SolriNoSessionManager.getInstance().unregisterLaunchMonitor(deviceId)
        }
        mAirPressureManager.stopListening()
        super.onDestroy()
    }

    // Recording state of the video base class

    override fun getRecordingState(): VideoRecordingState = videoRecordingState

    override fun setRecordingState(recordingState: VideoRecordingState) {
        videoRecordingState = recordingState
    }

    /** The camera preview runs again on resume while the live feed sheet is open. */
    override fun shouldResumePreview(): Boolean =
        mLiveFeedVideoBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED

    /** The record button can only be used once the camera may be used. */
    override fun refreshPermissionState() {
        mRecordVideoToggleBtn.isEnabled = permissionsGranted
        videoViewModel.state.value =
            if (permissionsGranted) VideoRecordingState.IDLE else VideoRecordingState.DISABLED
    }

    /** The record button follows the recorder once it has started or stopped. */
    override fun adjustToRecordingState(isRecording: Boolean) {
        isRecordingVideo = isRecording
        menuBar.videoToggleButton.mState =
            if (isRecording) VideoToggleButton.ToggleButtonStates.RECORDING else VideoToggleButton.ToggleButtonStates.READY
    }

    // IUnityInterface

    override fun onShotSelected(shotNum: Int) {
        val shot = fullLaunchDataList.firstOrNull { it.shotNumber == shotNum } ?: return
        runOnUiThread { ShotSelectedTask(this, shot).run() }
    }

    override fun onShotDeselected(shotNum: Int) {
        runOnUiThread { ShotSelectedTask(this, null).run() }
    }

    override fun onTrainingModeStopped() {
        debug(TAG, "onTrainingModeStopped")
    }

    override fun onUnityShotDataReady(json: String?) {
        val data = json ?: return
        // The shot is stored in the database, so this runs off the main thread.
        coroutineScope.launch { UnityShotDataReadyTask(this@SolriNoActivity, data).run() }
    }

    override fun onUnityInitialized() {
        // Called on the main thread (the Unity fragment posts it there).
        hideLoadingIndicator(0)
        SettingsUnityPlugin.setSafeArea(safeArea)
        SettingsUnityPlugin.setSystemGestureArea(systemGestureArea)
        // The air at the range reaches Unity now that it listens.
        accuracyImprovementsViewModel.getAccuracyImprovements().value?.let { SolriNoActivityLambda(this, 10).invoke(it) }
        activeSessionId?.let { sendShotList { true } }
    }

    // ISolriNoUnityGateway

    override fun resetUnity() {
        TrainingModeUnityPlugin.clearShotSimulation()
    }

    override fun setCameraMode(cameraMode: IUnityInterface.CameraMode) {
        debug(TAG, "setCameraMode: $cameraMode")
    }

    override fun getUnityMessage(): String = sessionId ?: ""

    // ISolriNoGateway

    /**
     * The pages pass a shot's club id here and read back that club's type (as the ball impact
     * page does); -1 when the club is not one of the player's.
     */
    override fun getClubTypeId(clubId: Long?): Int =
        solriNoState.allPlayerClubs.firstOrNull { it.id == clubId }?.clubTypeId ?: -1

    override fun setSelectedStat(stat: SolriNoStat) {
        val sheet = SolriNoExplainStatsBottomSheet()
        sheet.arguments = Bundle().apply { putString("EXTRA_METRIC_TO_EXPLAIN", stat.toString()) }
        if (!supportFragmentManager.isDestroyed) sheet.show(supportFragmentManager, "DRExplainStatsBTSheet")
    }

    override fun getPreferredLengthUnit(): LengthUnit = displayLengthUnit

    override fun removeStat(stat: SolriNoStat) {
        val sheet = SolriNoCustomizeStatsBottomSheet()
        sheet.arguments = Bundle().apply { putString("EXTRA_METRIC", stat.toString()) }
        if (!supportFragmentManager.isDestroyed) sheet.show(supportFragmentManager, "DRCustomStatsBTSheet")
    }

    // DeviceBatteryStateUpdater.IDeviceBatteryStateUpdater

    override fun onBatteryUpdateListener(batteryLevel: Int, batteryStatus: RemoteDeviceBatteryStatusBatteryStatus) {
        SettingsUnityPlugin.setBatteryLevel(batteryLevel)
    }

    // SolriNoMenuBar.MenuBarListener

    override fun onAudioToggled() {
        val state = solriNoState
        stateViewModel.state.value = state.copy(currentAudioMetric = if (state.currentAudioMetric == null) state.trioMetricOrder[0] else null)
    }

    override fun onDeleteShot() {
        deleteSessionDialog = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
            .setTitle(R.string.golf_delete_shot)
            .setMessage(R.string.golf_lbl_delete_shot_confirmation_msg)
            .setPositiveButton(R.string.lbl_delete, SolriNoDialogClickListener(this, 0))
            .setNegativeButton(R.string.lbl_cancel, SolriNoDialogClickListener(this, 2))
            .show()
    }

    /** Asks before the session is discarded; [focusCancel] puts the focus on Cancel. */
    fun confirmDiscardSession(focusCancel: Boolean) {
        val dialog = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
            .setTitle(R.string.golf_lbl_end_session)
            .setMessage(R.string.message_changes_will_not_be_saved)
            .setPositiveButton(R.string.lbl_discard, SolriNoDialogClickListener(this, 1))
            .setNegativeButton(android.R.string.cancel, SolriNoDialogClickListener(this, 3))
            .show()
        deleteSessionDialog = dialog
        if (focusCancel) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.requestFocus()
        }
    }

    /** Shows the alignment guide of the connected launch monitor; [hideTitle] leaves out its title. */
    fun showLaunchMonitorAlignment(hideTitle: Boolean) {
        mDeviceDashboardViewModel?.getLaunchMonitorProductNumberIfConnected { productNumber ->
            GolfDeviceType.fromProductNumber(productNumber)?.let { type ->
                runOnUiThread {
                    if (!supportFragmentManager.isDestroyed) {
                        LaunchMonitorDeviceAlignmentBottomSheet.newInstance(type, hideTitle)
                            .show(supportFragmentManager, "LMAlignmentBSheet")
                    }
                }
            }
        }
    }

    override fun onPlaybackBack() {
        modeViewModel.setFeatureMode(IUnityInterface.FeatureMode.SESSIONSUMMARY)
    }

    override fun onMarkerClicked() {
        val sheet = SolriNoShotTagBottomSheet()
        sheet.activity = this
        if (!supportFragmentManager.isDestroyed) sheet.show(supportFragmentManager, "DRShotTagBTSheet")
    }

    override fun onShotCountClicked() {
        modeViewModel.setFeatureMode(IUnityInterface.FeatureMode.SESSIONSUMMARY)
    }

    override fun onClubButtonClicked() {
        showClubSelectSheet()
    }

    override fun onMenuClicked() {
        SolriNoDialogClickListener(this, 5).onClick(null, 0)
    }

    // SolriNoTopStats.TopStatsCallback

    override fun onStatClicked(topStatsPosition: SolriNoStat) {
        setSelectedStat(topStatsPosition)
    }

    override fun onStatLongClicked(topStatsPosition: SolriNoStat) {
        removeStat(topStatsPosition)
    }

    // SolriNoClubFilterBar.ClubFilterBarCallback

    override fun onAllClubsStateSet(set: Boolean) {
        summaryClubFilterViewModel.selectAllClubs(set)
    }

    override fun onClub(clubToggled: Int) {
        val state = summaryClubFilterViewModel.state.value ?: return
        if (clubToggled in state.selectedClubs.indices) {
            state.selectedClubs[clubToggled] = !state.selectedClubs[clubToggled]
            summaryClubFilterViewModel.state.value = state
        }
    }

    override fun onActiveClubsChanged(activeClubs: BooleanArray) {
        val state = summaryClubFilterViewModel.state.value ?: return
        state.selectedClubs = activeClubs
        summaryClubFilterViewModel.state.value = state
    }

    override fun onClear() {
        modeViewModel.setFeatureMode(solriNoMode.sessionMode)
    }

    // SolriNoSummaryBTSheetAdapter.AdapterCallback

    override fun selectShot(clientKey: String) {
        val shot = sessionSummaryState.value.shotSummaryList.firstOrNull { it.clientShotKey == clientKey } ?: return
        ShotSelectedTask(this, shot).run()
    }

    override fun setEditMode(isInEditMode: Boolean) {
        editModeEnabled = isInEditMode
        editModeViewModel.setEditMode(isInEditMode)
    }

    override fun addOrRemoveFromSelectedShotList(element: ShotSummaryDataDTO, addOrRemove: Boolean) {
        val state = editModeViewModel.getEditModeState().value ?: return
        if (addOrRemove) state.selectedShotsList.add(element) else state.selectedShotsList.remove(element)
        editModeViewModel.getEditModeState().value = state
    }

    override fun scrollOnLastItemChecked() {
        summaryBottomSheetRecyclerView.post(SolriNoActivityRunnable(this, 3))
    }

    override fun navigateToPlayback(shotClientKey: String) {
        val shot = sessionSummaryState.value.shotSummaryList.firstOrNull { it.clientShotKey == shotClientKey } ?: return
        val club = solriNoState.allPlayerClubs.firstOrNull { it.id == shot.clubId }
        PlaybackNavigationTask(this, club, shot).run()
    }

    override fun clearSelectedShots() {
        val state = editModeViewModel.getEditModeState().value ?: return
        state.selectedShotsList.clear()
        editModeViewModel.getEditModeState().value = state
    }

    override fun addShotToDelete(element: ShotSummaryDataDTO) {
        val state = editModeViewModel.getEditModeState().value ?: return
        state.shotsToDelete.add(element)
        state.selectedShotsList.remove(element)
        editModeViewModel.getEditModeState().value = state
    }

    override fun removeFromEditedShotsList(shot: ShotSummaryDataDTO) {
        val state = editModeViewModel.getEditModeState().value ?: return
        state.editedShotsListChanges.remove(shot)
        editModeViewModel.getEditModeState().value = state
    }

    override fun addToEditedShotsList(shot: ShotSummaryDataDTO, newClub: PlayerClubDTO) {
        val state = editModeViewModel.getEditModeState().value ?: return
        state.editedShotsListChanges[shot] = newClub
        editModeViewModel.getEditModeState().value = state
    }

    // Members the pieces call

    /** The menu bar hides while Unity shows a shot in flight, outside the summary. */
    fun updateMenuBarVisibility(visible: Boolean?) {
        val show = visible ?: (isUnityViewActive != true || solriNoMode.featureMode == IUnityInterface.FeatureMode.SESSIONSUMMARY)
        menuBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The top metrics show over the Unity page, outside the session summary. */
    fun updateActivityTopMetricsVisibility(featureMode: IUnityInterface.FeatureMode, page: SolriNoViewPagerAdapter.SolriNoPage) {
        val show = featureMode != IUnityInterface.FeatureMode.SESSIONSUMMARY &&
            page == SolriNoViewPagerAdapter.SolriNoPage.UNITY_VIEW
        activityTopMetrics.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The summary sheet and club filter bar belong to the session summary; the pager to the other modes. */
    fun switchFeatureMode(featureMode: IUnityInterface.FeatureMode, sessionStarted: Boolean) {
        currentFeatureMode = featureMode
        val isSummary = featureMode == IUnityInterface.FeatureMode.SESSIONSUMMARY
        clubFilterBar.visibility = if (isSummary) View.VISIBLE else View.GONE
        summarySlideSuppressed.element = true
        mSummaryBottomSheetBehavior.state =
            if (isSummary) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        if (isSummary) {
            refreshSessionSummary()
        } else if (!sessionStarted) {
            setEditMode(false)
        }
    }

    /** Reloads the session's club and shot summaries; the observers take them in. */
    fun refreshSessionSummary() {
        val sessionKey = activeSessionId ?: return
        sessionSummaryViewModel.value.getShotSummaryDTO(
            UserBizMgr.getSignedInUserProfileIDFromCache().toInt(), sessionKey
        )
    }

    /** Sends the session's shots that pass [filter] to Unity, replacing a send still running. */
    fun sendShotList(filter: (FullLaunchDataDTO) -> Boolean) {
        val sessionKey = activeSessionId ?: return
        sessionJob?.cancel()
        sessionJob = lifecycleScope.launch { sendShotListBody(sessionKey, filter) }
    }

    /** Ends the screen; the session manager keeps the session. */
    fun initiateExit() {
        lifecycleScope.launch(Dispatchers.Main) {
            hideLoadingIndicator(0)
            finish()
        }
    }

    /** After a shot is deleted, the summary is refreshed and edit mode returns to the summary. */
    fun deleteShotEditMode(editMode: Boolean) {
        refreshSessionSummary()
        handleDeleteShotUpdate(this, editMode)
    }

    /** Deletes a shot (from the delete dialog and from a shot that E6 refused). */
    fun handleDeleteShot(shot: FullLaunchDataDTO, editMode: Boolean) {
        coroutineScope.launch { deleteShot(shot, editMode) }
    }

    /** Discards the whole session (from the discard dialog). */
    fun discardSession() {
        coroutineScope.launch { discardSession(this@SolriNoActivity) }
    }

    /** Saves the session and leaves. */
    fun saveSession() {
        coroutineScope.launch { saveSessionBody() }
    }

    /** Applies the edit mode's deletions and club changes. */
    fun handleSaveShotChanges(shots: List<ShotSummaryDataDTO>, shotClubChanges: Map<ShotSummaryDataDTO, PlayerClubDTO>) {
        coroutineScope.launch { saveShotChanges(shotClubChanges, shots) }
    }

    /** Stores the tag and notes the shot tag sheet closed with. */
    fun saveShotTag(shot: FullLaunchDataDTO?, notes: String, tag: SolriNoShotTagEnum) {
        val current = currentShotViewModel.launchData.value ?: return
        coroutineScope.launch { saveShotTagBody(tag, notes, current, shot ?: current) }
    }

    /** A club picked in playback moves the shot being played back to that club. */
    fun handleChangeInPlaybackMode(club: PlayerClubDTO) {
        val shot = currentShotViewModel.launchData.value ?: return
        val sessionKey = shot.clientSessionKey ?: return
        val shotKey = shot.clientShotKey ?: return
        coroutineScope.launch { applyPlaybackModeChange(club, this@SolriNoActivity, sessionKey, shotKey, shot) }
    }

    fun showRecoveredShot(club: PlayerClubDTO, page: SolriNoViewPagerAdapter.SolriNoPage, shot: FullLaunchDataDTO) {
        RecoverLastShotTask(this, club, page, shot).run()
    }

    fun showNoRecoveredShot() {
        RecoverLastShotPageTask(this).run()
    }

    fun showClubSelectSheet() {
        if (!supportFragmentManager.isDestroyed) {
            val sheet = SolriNoClubSelectBottomSheet()
            sheet.activity = this
            sheet.show(supportFragmentManager, "DRClubSelectBTSheet")
        }
    }

    fun setMetricsOverlayVisible(visible: Boolean) {
        metricsOverlay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun toggleSoftKeyboard(show: Boolean) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus ?: window.decorView
        if (show) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /** Looks up the weather at the last location, then at the location client's next fix. */
    fun fetchWeatherConditions() {
        val location = lastLocation
        if (location != null) {
            coroutineScope.launch { fetchWeatherConditionsBlock(location, this@SolriNoActivity) }
        } else {
            GolfLocationClient.start(this, SolriNoLocationListener(this, 0))
        }
    }

    /**
     * Sends the tee distance and the air at the range to the launch monitor: with a location,
     * the weather there is fetched first (ShotConfigWeatherListener sends the request).
     */
    fun createAndSendShotConfigRequest(location: Location?) {
        val request = ShotConfigRequestDTO().apply { teeRange = midpointValue }
        mAirPressureManager.startListening()
        if (location != null) {
            WeatherBizMgr.instance.getWeather(this, location, ShotConfigWeatherListener(request, this))
        } else {
            request.airDensity = mAirPressureManager.calculateAltitude(null, null)
            request.altitude = mAirPressureManager.lastPressure
            mAirPressureManager.stopListening()
            SolriNoSessionManager.getInstance().sendShotConfigRequest(deviceId, request) { }
        }
    }

    fun connectToE6Connect() {
        E6ConnectSocket.connect()
    }

    fun onE6Disconnect() {
        e6DisconnectDialog = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
            .setTitle(R.string.golf_e6_status_disconnected)
            .setPositiveButton(R.string.lbl_retry, SolriNoDialogClickListener(this, 4))
            .setCancelable(false)
            .show()
    }

    /** Launches of the E6 send callback: an accepted shot goes on as a processed shot. */
    fun continueWithShotSentToE6(shot: FullLaunchDataDTO) {
        coroutineScope.launch { sendShotToE6Coroutine(shot, this@SolriNoActivity) }
    }

    /** Launches of the E6 send callback: the user is told that a refused shot was not saved. */
    fun reportShotNotSentToE6() {
        coroutineScope.launch(Dispatchers.Main) { showShotNotSavedDialog(this@SolriNoActivity) }
    }

    companion object {
        private const val TAG = "SolriNoActivity"

        /** Feature mode of the screen on show, read by the pieces that act on the session summary. */
        @JvmStatic
        var currentFeatureMode: IUnityInterface.FeatureMode = IUnityInterface.FeatureMode.INROUND

        /** Opens the screen for the launch monitor [deviceId], resuming the session [clientKey] if given. */
        @JvmStatic
        fun start(context: Context, deviceId: Long, clientKey: String?) {
            val intent = Intent(context, SolriNoActivity::class.java)
            intent.putExtra("GOLF_DEVICE_ID", deviceId)
            if (clientKey != null) {
                intent.putExtra("EXTRA_CLIENT_KEY", clientKey)
            }
            if (context !is android.app.Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        /**
         * The ball flight's results for a stored shot of the session (Unity's, or E6's): the stored shot takes them,
         * then shows again (top metrics, summary); it is not stored or sent again.
         */
        @JvmStatic
        suspend fun handleNewProcessedShot(activity: SolriNoActivity, shot: FullLaunchDataDTO) {
            updateShotWithResults(activity.activeSessionId ?: return, shot)
            withContext(Dispatchers.Main) {
                activity.currentShotViewModel.launchData.value = shot
                activity.refreshSessionSummary()
                TopStatsUpdater(activity, shot).run()
            }
        }

        /**
         * Sends a shot of an E6 Connect session to the simulator: its ball data, then its club data,
         * then the shot command, each sent once the simulator acknowledged the one before
         * (SettingsLambda kind 0, SwitchingFunction1 kind 0, CallbackDispatcher kind 1). The shot
         * waits in [fullLaunchData] until ShotSendCallback gets the simulator's result or an error;
         * a simulator that is not connected, a shot still in flight, or a shot without ball or club
         * values gets the error at once. The measured values are sent as the shot holds them: no file
         * states the units the simulator takes.
         */
        @JvmStatic
        fun sendShot(activity: SolriNoActivity, shot: FullLaunchDataDTO) {
            val callback = ShotSendCallback(activity, shot)
            if (!E6ConnectSocket.isConnectedState()) {
                callback.invoke(null, Error(SendShotError.NOT_CONNECTED.errorDescription))
                return
            }
            val state = E6ConnectSocket.connectionState
            if (state is E6ConnectSimulatorState.SettingBallData || state is E6ConnectSimulatorState.SettingClubData ||
                state is E6ConnectSimulatorState.SendingShot || state is E6ConnectSimulatorState.ShotInProgress) {
                callback.invoke(null, Error(SendShotError.SHOT_ALREADY_IN_PROGRESS.errorDescription))
                return
            }
            val ball = shot.ballDataDTO
            val ballSpeed = ball?.ballSpeed
            val launchAngle = ball?.launchAngle
            val launchDirection = ball?.launchDirection
            if (ballSpeed == null || launchAngle == null || launchDirection == null) {
                callback.invoke(null, Error(SendShotError.FAILED_SENDING_BALL_DATA.errorDescription))
                return
            }
            val club = shot.clubDataDTO
            val faceAngle = club?.clubAngleFace
            val pathAngle = club?.clubAnglePath
            val headSpeed = club?.clubHeadSpeed
            if (faceAngle == null || pathAngle == null || headSpeed == null) {
                callback.invoke(null, Error(SendShotError.FAILED_SENDING_CLUB_DATA.errorDescription))
                return
            }
            activity.fullLaunchData = shot
            val ballData = BallDataDTO(
                ballSpeed = ballSpeed,
                launchAngle = launchAngle,
                launchDirection = launchDirection,
                spinAxis = ball.spinAxis,
                totalSpin = ball.totalSpin
            )
            val clubData = ClubDataDTO(faceAngle.toDouble(), pathAngle.toDouble(), headSpeed.toDouble())
            val shotHandler = CallbackDispatcher(callback, 1)
            val clubHandler = SwitchingFunction1(0, shotHandler, callback)
            val ballHandler = SettingsLambda(0, clubData, clubHandler, callback, shotHandler)
            E6ConnectSocket.updateState(E6ConnectSimulatorState.SettingBallData)
            try {
                E6ConnectSocket.sendCommand(ClientMessage.SetBallData(ballData)) { ballHandler(it) as Boolean }
            } catch (e: Exception) {
                E6ConnectSocket.updateState(E6ConnectSimulatorState.Armed)
                callback.invoke(null, Error(SendShotError.FAILED_SENDING_BALL_DATA.errorDescription))
            }
        }

        /** The clubs of the player, as the club sheet and the recovered shot read them. */
        @JvmStatic
        fun setAllPlayerClubs(activity: SolriNoActivity, clubs: ArrayList<PlayerClubDTO>) {
            val state = activity.stateViewModel.state.value ?: return
            state.allPlayerClubs = clubs
            activity.solriNoState = state
            activity.stateViewModel.state.value = state
        }

        /**
         * Launch monitor state number (GDILaunchMonitorProto.State.StateType) reported by the
         * session manager: a known monitor in standby gets the standby dialog (once), waiting
         * closes it, as on the course simulator screen.
         */
        @JvmStatic
        fun onIntegerUpdate(activity: SolriNoActivity, state: Int?) {
            val fm = activity.supportFragmentManager
            when (state) {
                GDILaunchMonitorProto.State.StateType.STANDBY.number -> {
                    if (fm.findFragmentByTag("LaunchMonitorStandByDialog") == null) {
                        val name = DeviceDAO.getInstance().selectQuery
                            .byUnitIdAndApplicationKey(activity.deviceId, null)?.displayName
                        if (name != null) {
                            LaunchMonitorStandByDialog.newInstance(activity.deviceId, name)
                                .show(fm, "LaunchMonitorStandByDialog")
                        }
                    }
                }
                GDILaunchMonitorProto.State.StateType.WAITING.number ->
                    (fm.findFragmentByTag("LaunchMonitorStandByDialog") as? DialogFragment)?.dismiss()
            }
        }

        /**
         * Club filter of the summary: the bar shows a copy of it (its adapter replaces its own selection when the
         * clubs arrive, which must not change the view model's state and hide a club count still to be set), and the
         * summary list is filtered again.
         */
        @JvmStatic
        fun onSummaryStateUpdate(activity: SolriNoActivity, state: SolriNoSummaryStateDTO) {
            activity.summaryState = state
            activity.clubFilterBar.setNewState(state.copy())
            activity.sessionSummaryState.value = activity.sessionSummaryState.value.copy()
        }

        /** Plays the shot again in Unity. */
        @JvmStatic
        fun replayShot(shot: FullLaunchDataDTO?) {
            shot ?: return
            TrainingModeUnityPlugin.replayShotSimulation(Gson().toJson(shot))
        }

        /**
         * Air density of the given weather for Unity's ball flight: a missing pressure is taken
         * from the altitude, a missing temperature is 21.111 °C, humidity goes from percent to a
         * fraction (as the course simulator sends its weather to Unity).
         */
        @JvmStatic
        fun adjustedDistance(temperature: Float?, humidity: Int?, airPressure: Float?, altitude: Float?): Float {
            val pressure = airPressure ?: WeatherUtil.getPressureAtAltitude((altitude ?: 0f).toDouble())
            val temperatureKelvin = UnitConversion.celsiusToKelvin((temperature ?: 21.111f).toDouble()).toFloat()
            val humidityFraction = humidity?.let { it / 100.0f } ?: 0.0f
            return WeatherUtil.calculateAirDensity(pressure, temperatureKelvin, humidityFraction)
        }

        /** The CSV export shows the blocking loading indicator while it runs. */
        @JvmStatic
        fun prepareShareCsv(activity: SolriNoActivity) {
            activity.startLoadingIndicator()
        }

        @JvmStatic
        fun showErrorDialog(activity: SolriNoActivity) {
            activity.runOnUiThread {
                activity.alertDialog = AlertDialogADABuilder(activity, R.style.AlertDialogTheme)
                    .setMessage(R.string.golf_general_error_message)
                    .setPositiveButton(R.string.lbl_ok, SolriNoDialogClickListener(activity, 9))
                    .show()
            }
        }
    }
}
