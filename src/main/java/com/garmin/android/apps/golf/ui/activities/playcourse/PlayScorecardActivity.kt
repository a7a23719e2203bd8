/*
 * Shows the in-round scorecard and, in edit mode, a saved one, kept current by the scorecard
 * service that the base class binds to. onResume binds the service and registers two local
 * receivers, for the data-created and data-changed broadcasts that the base class's reply handler
 * sends. onPause undoes all of it, so the screen only listens while it is in the foreground. Each
 * service answer that carries a wrapper reaches onFitScorecardWrapperUpdated, which points the
 * score entry widget at currentHoleIndex. The landscape scorecard fragment takes the place of the
 * score entry widget, and initPortraitView swaps it back.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsItemJsonDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO
import com.garmin.android.apps.golf.enums.BriviVanCameraOrientationMode
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.golfsimulator.model.RangeFinderInfoModel
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.IScorecardDetailsProvider
import com.garmin.android.apps.golf.ui.fragments.dialog.NinePlusNineWarningDialogFragment
import com.garmin.android.apps.golf.ui.fragments.playcourse.BaseHoleMapFragment
import com.garmin.android.apps.golf.ui.fragments.scorecards.ScorecardDetailsLandscapeFragment
import com.garmin.android.apps.golf.ui.widget.PlayScorecardClickListener
import com.garmin.android.apps.golf.ui.widget.scoring.ScoreEntryWidget
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.RangefinderCourseLocationUtil
import com.google.android.material.tabs.TabLayout

/**
 * The in-round scorecard: score entry for the current hole, the hole map with its green contour
 * controls, and the landscape scorecard. Also opened in edit mode to edit a saved scorecard.
 */
class PlayScorecardActivity : AbstractPlayCourseActivity(), IScorecardDetailsProvider {

    companion object {
        private const val TAG = "PlayScorecardActivity"

        /** The same value as action 1 in PlayScorecardClickListener, which opens the scorecard. */
        const val SCORECARD_ACTION_ID = 1

        /**
         * Reads the shared static edit flag in BaseGolfActivity; onCreate only ever sets it to
         * true, never to false.
         */
        @JvmStatic
        fun isEditMode(): Boolean = BaseGolfActivity.mIsEditMode

        @JvmStatic
        fun isEditingScorecard(): Boolean = isEditMode()

        /** While editing, the fetched details carry the scorecard being edited. */
        @JvmStatic
        fun shouldAttachScorecard(): Boolean = isEditingScorecard()

        @JvmStatic
        fun enterLandscapeScorecard(activity: PlayScorecardActivity) {
            activity.enterLandscape()
        }

        /**
         * Only logs code and update; a null activity does nothing, otherwise it asks the service
         * again and the answer arrives through the reply messenger.
         */
        @JvmStatic
        fun handlePostedUpdate(activity: PlayScorecardActivity?, code: Int, update: Boolean?) {
            Glog.debug2(TAG, "handlePostedUpdate: code = $code, update = $update")
            activity?.refreshScorecard()
        }
    }

    lateinit var mScoreEntryWidget: ScoreEntryWidget
    lateinit var mGreenContourBottomSheetControllerButtons: LinearLayout
    lateinit var mLayerVal: ImageView
    lateinit var mCameraVal: ImageView
    lateinit var mCompassVal: ImageButton
    lateinit var tabLayout: TabLayout

    @JvmField
    var cameraOrientationMode = BriviVanCameraOrientationMode.DEFAULT_LOCATION

    /** The hole map fragment, once one is shown. */
    @JvmField
    var orphanDevice: BaseHoleMapFragment? = null

    /**
     * Starts from the intent's "HoleKey" extra (default 0), changes only through showHole, and is
     * the hole refreshScorecardView shows.
     */
    @JvmField
    var currentHoleIndex = 0

    @JvmField
    var roundWithBiometricData: FitScorecardWrapper? = null

    var ninePlusNineWarningDialog: NinePlusNineWarningDialogFragment? = null
    var landscapeSuppressed = false
    var isLandscapeReady = false
    /**
     * 1 means the green contour buttons are showing, 0 that they are hidden; onTrayActionClicked
     * switches between the two.
     */
    var bottomSheetMode = 0
    var diveAppSyncCapable = false
    var scorecardStatsApplied = false
    var pendingRequestId = -1L
    var pendingView = 0

    /** The saved scorecard being edited, from the intent. */
    var scorecardDetailsItem: ScorecardDetailsItemJsonDTO? = null
    lateinit var playerScorecard: ScorecardDetailDTO
    lateinit var courseDetails: GolfCourseDetailsDTO
    var teeSettings: ShortArray = shortArrayOf()

    /**
     * Must be set before it is read: reading it while mScorecardDetailsJsonDTO is null throws
     * NullPointerException.
     */
    var scorecardDetailsDto: ScorecardDetailsJsonDTO
        get() = mScorecardDetailsJsonDTO!!
        set(value) {
            mScorecardDetailsJsonDTO = value
        }

    private var landscapeFragment: ScorecardDetailsLandscapeFragment? = null
    private var orientationListener: PlayScorecardOrientationListener? = null
    /**
     * Created once per activity, so onPause unregisters the same instances that onResume
     * registered.
     */
    private val dataChangedReceiver = DataChangedBroadcastReceiver(this)
    private val serviceReceiver = ServiceBroadcastReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentFrame(R.layout.activity_play_scorecard)
        tabLayout = findViewById(R.id.tab_layout)

        // playerScorecard is assigned only when the edit item carries a scorecard; otherwise it
        // stays uninitialized and reading it throws UninitializedPropertyAccessException.
        if (intent.getBooleanExtra("edit.mode", false)) {
            BaseGolfActivity.mIsEditMode = true
            BaseGolfActivity.mUserReturnedToActivityName = intent.getStringExtra("userReturnedToActivityName")
            scorecardDetailsItem = intent.getParcelableExtra("edit.scorecard.details.item")
            scorecardDetailsItem?.scorecard?.let { playerScorecard = it }
        }
        currentHoleIndex = intent.getIntExtra("HoleKey", 0)

        mCameraVal.setOnClickListener(PlayScorecardClickListener(this, 2))
        mCompassVal.setOnClickListener(CameraOrientationClickListener(this))
        orientationListener = PlayScorecardOrientationListener(this, this)
        // Observing with this activity as lifecycle owner means updates arrive only while it is
        // started, and the observer is removed when it is destroyed.
        RangefinderCourseLocationUtil.getInstance().rangeFinderInfoLiveData.observe(this, UserLocationUpdateReceiver(this))
    }

    override fun onResume() {
        super.onResume()
        // bindToScorecardService checks isBound, so a second resume without a pause does not bind
        // twice; once connected, the base registers the reply messenger and this class requests
        // the scorecard data.
        bindToScorecardService()
        val broadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        // The base handler sends data.changed for responses 100, 300, 400 and 700, but
        // data.created only the first time a wrapper arrives with response 200 or 201.
        broadcastManager.registerReceiver(
            dataChangedReceiver, IntentFilter("com.garmin.android.apps.golf.ui.widget.scoring.fit.data.changed")
        )
        broadcastManager.registerReceiver(
            serviceReceiver, IntentFilter("com.garmin.android.apps.golf.ui.widget.scoring.fit.data.created")
        )
        orientationListener?.enable()
    }

    /**
     * Steps run in the reverse order of onResume; unbinding first sends UNREGISTER_CLIENT while
     * the messenger is still set.
     */
    override fun onPause() {
        orientationListener?.disable()
        val broadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        broadcastManager.unregisterReceiver(dataChangedReceiver)
        broadcastManager.unregisterReceiver(serviceReceiver)
        unbindFromScorecardService()
        super.onPause()
    }

    /**
     * Same request as the base class makes; the answer comes back to the reply messenger and on
     * through onFitScorecardWrapperUpdated.
     */
    override fun onServiceMessengerConnected() {
        requestScorecardData()
    }

    /**
     * Does not call super, so onRoundSettingsLoaded is not reached from this screen.
     */
    override fun onFitScorecardWrapperUpdated(fitScorecardWrapper: FitScorecardWrapper) {
        refreshScorecardView()
    }

    /**
     * Overrides the base summary, which would be built from the details' first scorecard, so this
     * screen always supplies null.
     */
    override fun getSummary(): ScorecardSummaryDTO? = null

    override fun getDetails(): ScorecardDetailsJsonDTO? = mScorecardDetailsJsonDTO

    /** Asks the scorecard service for the current scorecards; the answer refreshes the views. */
    fun refreshScorecard() {
        requestScorecardData()
    }

    fun refreshScorecardView() {
        refreshHoleViews(currentHoleIndex)
    }

    fun refreshHoleViews(holeIndex: Int) {
        mScoreEntryWidget.setCurrentHole(holeIndex)
    }

    fun showHole(holeIndex: Int) {
        currentHoleIndex = holeIndex
        orphanDevice?.navigateToHole(holeIndex)
        refreshHoleViews(holeIndex)
    }

    fun showState(holeIndex: Int) {
        showHole(holeIndex)
        setTabContentVisible(true)
    }

    fun showDefaultState() {
        runOnUiThread(CameraOrientationUiRunnable(this, 0))
    }

    fun initPortraitView() {
        // The reference is cleared so that the next enterLandscape builds a new fragment instead
        // of reusing the removed one.
        landscapeFragment?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        landscapeFragment = null
        mScoreEntryWidget.visibility = View.VISIBLE
    }

    fun enterLandscape() {
        // Reuses the fragment kept from an earlier call if there is one, so repeated taps do not
        // create extra instances.
        val fragment = landscapeFragment ?: ScorecardDetailsLandscapeFragment().also { landscapeFragment = it }
        mScoreEntryWidget.visibility = View.GONE
        loadFragment(fragment, R.id.fragment_container, false, "ScorecardLandscapeFrag")
    }

    fun setTabContentVisible(visible: Boolean) {
        mScoreEntryWidget.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCameraOrientationMode(mode: BriviVanCameraOrientationMode) {
        cameraOrientationMode = mode
        runOnUiThread(CameraOrientationUiRunnable(this, 0))
    }

    fun setCompassBearing(bearing: Float) {
        // Negated so the icon turns against the heading; a bearing of 90 gives a rotation of -90.
        mCompassVal.rotation = -bearing
    }

    fun onTrayActionClicked() {
        // 0 becomes 1 (buttons shown), 1 becomes 0 (hidden); any other value also becomes 1.
        bottomSheetMode = if (bottomSheetMode == 1) 0 else 1
        mGreenContourBottomSheetControllerButtons.visibility = if (bottomSheetMode == 1) View.VISIBLE else View.GONE
    }

    fun onScorecardActionClicked() {
        enterLandscape()
    }

    /**
     * Only logs the consent and the round; it neither uploads nor changes any state.
     */
    fun handleUploadConsent(roundWithBiometricData: FitScorecardWrapper?, consent: Boolean) {
        Glog.debug2(TAG, "handleUploadConsent: consent = $consent, round = $roundWithBiometricData")
    }

    /** Hands each rangefinder update to the tabs on the main thread. */
    class UserLocationUpdateReceiver(@JvmField val activity: PlayScorecardActivity) : Observer<RangeFinderInfoModel?> {
        override fun onChanged(value: RangeFinderInfoModel?) {
            // Null updates are dropped; a non-null one is handed on to run on the main thread.
            value?.let { activity.runOnUiThread(PlayCourseDispatchRunnable(1, this, it)) }
        }
    }

    /** Shows the one-based hole the tournament mode moved to. */
    class TournamentModeCompletedRunnable(
        @JvmField val activity: PlayScorecardActivity,
        private val holeNumber: Int
    ) : Runnable {
        override fun run() {
            activity.runOnUiThread(TournamentModeVisibilityRunnable(this, holeNumber, 2))
        }
    }

    /** Refreshes the scorecard when the score entry reports changed data. */
    class DataChangedBroadcastReceiver(@JvmField val activity: PlayScorecardActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Posts the same runnable type as ServiceBroadcastReceiver, but with 0 rather than 1
            // as its second argument.
            activity.runOnUiThread(ScorecardRefreshRunnable(this, 0))
        }
    }

    /** Refreshes the scorecard when the scorecard service has created the round data. */
    class ServiceBroadcastReceiver(@JvmField val activity: PlayScorecardActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Fires only on the first wrapper answer for a screen (200 or 201 arriving while no
            // wrapper is held), not on later changes.
            activity.runOnUiThread(ScorecardRefreshRunnable(this, 1))
        }
    }
}
