/*
 * Loads a player's club statistics through a fixed chain of background requests, then turns them
 * into filtered JSON for a Unity scene and into insight texts for a bottom sheet. Each stage has
 * two steps: it fetches raw JSON, then parses that JSON into a DTO, and the stage's onComplete
 * starts the next stage in the order drive, approach, chipping, putting. The parsed DTOs, the club
 * maps, the club selection lists and the saved JSON strings are shared state for
 * getFilteredDriveJson, getFilteredJson and buildInsightText, so those return "{}" or a static
 * text until the matching DTO exists. updateViewIfUnityReady pushes a finished stage to the scene
 * only after onUnityInitialized, and only for the scene last stored through setSceneName. onStop
 * cancels each stored request id that is not -1.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack

import android.os.Bundle
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.PlayerBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.databinding.ClubtrackActivityBottomSheetBinding
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.performancestats.ApproachAndChipShotStatDTO
import com.garmin.android.apps.golf.dto.gcs.performancestats.PuttStatDTO
import com.garmin.android.apps.golf.dto.gcs.performancestats.ShotDispersionDetailDTO
import com.garmin.android.apps.golf.dto.gcs.performancestats.ShotDispersionStatDTO
import com.garmin.android.apps.golf.dto.gcs.performancestats.ShotOrientationDetailDTO
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.enums.clubComparator
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.layoututils.PerformanceInsightGenerator
import com.garmin.android.apps.golf.ui.widget.scorecards.clubtrack.ShotGrade
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.BizOperationResultListener
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.Priority
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.ResultSource
import com.garmin.unity.apps.golf.ClubTrackFragment
import com.google.gson.Gson
import java.util.Collections
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Subclasses supply the bottom sheet binding, the drive, longest-shot and strokes-gained views and
 * the scene update. This base class holds the fetched data and calls those hooks as each stage
 * completes.
 */
@StabilityInferred(parameters = 0)
abstract class BaseClubTrackActivity : BaseGolfActivity(), ClubTrackFragment.IUnityStateReceiver, ShotGrade.ShotGradeClickInterface {
    /**
     * The lower and upper sample sizes passed on to updateStrokesGainedView as its bottom and top
     * sample size arguments.
     */
    private val minSampleSize = 50
    val maxSampleSize = 250

    /**
     * A subclass must assign this before getClubTrackFragment is called. The approach and chip
     * listeners call that getter for their debug output, and reading an unassigned lateinit
     * property throws.
     */
    protected lateinit var mClubTrackFragment: ClubTrackFragment

    // track if Unity is initialized
    internal var mInInitialized = false

    /**
     * Assigned only in the drive listener's onResults. The filter and insight code checks
     * isInitialized before reading it, because reading it earlier throws.
     */
    private lateinit var mShotDispersionDTO: ShotDispersionStatDTO
    /**
     * Assigned only in the approach listener's onResults, and guarded by isInitialized checks in
     * getFilteredJson and buildInsightText.
     */
    private lateinit var mApproachDTO: ApproachAndChipShotStatDTO
    /**
     * Shares its type with the approach DTO, but is filled by the chipping listener, and its
     * distances are converted whichever unit is in use.
     */
    private lateinit var mChipDTO: ApproachAndChipShotStatDTO
    /**
     * Null until the putting DTO arrives; in that state buildInsightText returns the static putt
     * text.
     */
    private var mPuttDTO: PuttStatDTO? = null

    /**
     * Created in onCreate; its resources and context supply every string and length format that
     * buildInsightText builds.
     */
    private lateinit var performanceInsightGenerator: PerformanceInsightGenerator

    /**
     * Set in onCreate from mUseMetric. It is METER or YARD, and it selects both the unit parameter
     * of the approach request and the unit of formatted insight lengths.
     */
    protected lateinit var mUnitType: LengthUnit
    /**
     * True for any cached distance unit other than YARD, so every non-yard setting is treated as
     * meters.
     */
    protected var mUseMetric: Boolean = false
    var timestamp: Long = 0

    /** The latest stats call type, needed for update view on scene initialized */
    var sceneName: String = "DRIVE"
        /**
         * The JVM name is changed because the default setter of this property would have the same
         * signature as the setSceneName override further down.
         */
        @JvmName("storeSceneName") set

    /**
     * Player clubs keyed by club id, filled by the clubs listener. The approach and chip listeners
     * resolve shot club ids through this map, and both filter methods use it to turn club type ids
     * into the player's own club ids.
     */
    internal val mPlayerClubsById: HashMap<Long, PlayerClubDTO> = HashMap()
    internal val mPendingClubsById: HashMap<Long, PlayerClubDTO> = HashMap()
    /**
     * Clubs used in the approach shots, plus mUnknownClub under key -2 when any shot's club is not
     * among the player's clubs. The map is cleared and rebuilt each time the approach DTO
     * completes.
     */
    internal val mFilteredApproachClubsById: HashMap<Long, PlayerClubDTO> = HashMap()
    /**
     * Built like the approach map, but from the chip shots each time the chip DTO completes.
     */
    internal val mFilteredChipClubsById: HashMap<Long, PlayerClubDTO> = HashMap()

    /**
     * Club ids, as strings, picked by the user for each scene. An empty list keeps every shot and
     * "-1" keeps every shot that matches. In the drive filter, "-2" also keeps shots whose club is
     * listed in mMissingClubIds.
     */
    internal var driveClubSelectList: ArrayList<String> = arrayListOf()
    internal var approachClubSelectList: ArrayList<String> = arrayListOf()
    internal var chipClubSelectList: ArrayList<String> = arrayListOf()

    // the saved drive, approach, chipping and putting JSON values
    internal var mDriveJSON: String = ""
    /**
     * Like mDriveJSON, the approach and chipping strings first hold the fetched JSON and are then
     * overwritten with the filtered JSON once their DTO is parsed; mPuttingJSON keeps the fetched
     * JSON.
     */
    internal var mApproachJSON: String = ""
    internal var mChippingJSON: String = ""
    internal var mPuttingJSON: String = ""

    // region biz request ids and listeners
    protected var mClubsRequestId: Long = -1L
    /**
     * Receives the player's club list. The club maps built by the approach and chip listeners can
     * only contain the clubs that have already been indexed here when those listeners complete.
     */
    protected val mFetchPlayerClubsListListener: BizOperationResultListener<ArrayList<PlayerClubDTO>> =
        object : BizOperationResultListener<ArrayList<PlayerClubDTO>> {
            // The id is reset so that onStop does not cancel a request that has already finished.
            override fun onComplete(requestId: Long, status: OperationStatus) {
                mClubsRequestId = -1L
                hideLoadingIndicator(0)
            }

            // Clubs with a null id are skipped. A repeated id overwrites the earlier club, so the
            // last one delivered wins.
            override fun onResults(requestId: Long, source: ResultSource, data: ArrayList<PlayerClubDTO>) {
                // index the player's clubs by id
                data.forEach { club ->
                    club.id?.let {
                        mPlayerClubsById[it.toLong()] = club
                    }
                }
            }
        }

    /** The biz request ID for the drive JSON data */
    protected var mDriveJsonRequestId = -1L
    /**
     * First stage of the chain. onResults stores the raw drive JSON, and onComplete decides
     * whether to parse it.
     */
    protected val mFetchPlayerDriveJsonListener: BizOperationResultListener<String> = object : BizOperationResultListener<String> {
        // onComplete reads whatever mDriveJSON holds at this point. When it is empty, the drive
        // parse is skipped and the chain moves straight on to the approach JSON, so a missing
        // drive result does not stop the later stages.
        override fun onComplete(requestId: Long, status: OperationStatus) {
            mDriveJsonRequestId = -1L

            if (!TextUtils.isEmpty(mDriveJSON)) {
                val mgr = PlayerBizMgr()
                mDriveRequestId = mgr.fetchPlayerShotDispersionDTOFromJSON(mDriveJSON, Priority.UI_PRIORITY, mFetchPlayerDriveListener)
            } else {
                fetchApproachJson()
            }
        }

        override fun onResults(requestId: Long, source: ResultSource, data: String) {
            mDriveJSON = data
            a_2.w("mFetchPlayerDriveJsonListener: mDriveJson=", data, "BaseClubTrackActivity")
        }
    }

    /** The biz request ID for the drive data */
    private var mDriveRequestId: Long = -1
    /**
     * Second drive step: it receives the parsed dispersion DTO and, on completion, starts the
     * approach stage.
     */
    private val mFetchPlayerDriveListener: BizOperationResultListener<ShotDispersionStatDTO> = object : BizOperationResultListener<ShotDispersionStatDTO> {
        override fun onComplete(requestId: Long, status: OperationStatus) {
            mDriveRequestId = -1L
            debug("BaseClubTrackActivity", "mFetchPlayerDriveListener.onComplete : calling fetchPlayerApproachJson()")
            // onDriveDataLoaded runs before the approach fetch starts and before the filtered
            // drive JSON is built, so the subclass sees the unfiltered DTO first.
            onDriveDataLoaded()
            fetchApproachJson()
            // The filtered drive JSON is built on the UI thread, where the club maps, the missing
            // club ids and the shot DTOs are also filled and read, while the approach fetch
            // already runs in the background.
            runOnUiThread {
                mDriveJSON = getFilteredDriveJson(driveClubSelectList)
                updateViewIfUnityReady("DRIVE")
            }
        }

        // Data is kept in meters when metric is in use. Otherwise each shot gets scorecardId -1
        // and a null shotTime, and its distances are converted to yards; for example, a 200 m shot
        // becomes about 218.7 yd. Null distances stay null.
        override fun onResults(requestId: Long, source: ResultSource, data: ShotDispersionStatDTO) {
            mShotDispersionDTO = data
            mShotDispersionDTO.shotDispersionDetails?.let { shotDispersionDetailDTOs ->
                if (!mUseMetric) {
                    for (dispersionDTO in shotDispersionDetailDTOs) {
                        dispersionDTO.scorecardId = -1
                        dispersionDTO.shotTime = null

                        // convert the distances to yards
                        dispersionDTO.shotDistance?.let {
                            dispersionDTO.shotDistance = UnitConversion.convertFromMeters(it.toDouble(), LengthUnit.YARD).toFloat()
                        }
                        dispersionDTO.dispersionDistance?.let {
                            dispersionDTO.dispersionDistance = UnitConversion.convertFromMeters(it.toDouble(), LengthUnit.YARD).toFloat()
                        }
                    }
                }
            } ?: run {
                // The DTO is still stored, so getFilteredDriveJson later sees the null details and
                // returns "{}".
                error("BaseClubTrackActivity", "mFetchPlayerDriveListener.onResults: !something went very wrong here [mShotDispersionDTO.shotDispersionDetails] is null")
            }
        }
    }

    private var mApproachJsonRequestId = -1L
    /**
     * First approach step; it follows the same store-then-parse pattern as the drive JSON
     * listener.
     */
    private val mFetchPlayerApproachJsonListener: BizOperationResultListener<String> = object : BizOperationResultListener<String> {
        override fun onComplete(requestId: Long, status: OperationStatus) {
            mApproachJsonRequestId = -1L

            // When mApproachJSON is empty, the chain skips approach parsing and moves on to the
            // chipping JSON.
            if (!TextUtils.isEmpty(mApproachJSON)) {
                val mgr = PlayerBizMgr()
                mApproachRequestId = mgr.fetchPlayerApproachDTOFromJSON(mApproachJSON, Priority.UI_PRIORITY, mFetchPlayerApproachListener)
            } else {
                fetchChippingJson()
            }
        }

        override fun onResults(requestId: Long, source: ResultSource, data: String) {
            mApproachJSON = data
            a_2.w("mFetchPlayerApproachJsonListener: mApproachJson=", data, "BaseClubTrackActivity")
        }
    }

    private var mApproachRequestId: Long = -1
    /**
     * Second approach step. On completion it builds the filtered approach JSON, rebuilds the
     * approach club map and starts the chipping stage.
     */
    private val mFetchPlayerApproachListener: BizOperationResultListener<ApproachAndChipShotStatDTO> = object : BizOperationResultListener<ApproachAndChipShotStatDTO> {
        override fun onComplete(requestId: Long, status: OperationStatus) {
            mApproachRequestId = -1L
            // fetchPuttData is true here, so this call also hands the shots that have strokes
            // gained to updateStrokesGainedView.
            mApproachJSON = getFilteredJson(approachClubSelectList, "APPROACH", true)
            val fragment = getClubTrackFragment()
            val initialized = mInInitialized
            debug("BaseClubTrackActivity", "fetchPlayerApproachListener  mClubTrackFragment is $fragment  mInInitialized : $initialized")
            // Every approach shot's club id is looked up in mPlayerClubsById. Found clubs go into
            // the filtered map; ids that are not found are added to the shared mMissingClubIds.
            // Null ids are ignored.
            mFilteredApproachClubsById.run {
                clear()
                var hasMissingClubs = false
                mApproachDTO.shotOrientationDetail?.map { detail -> detail.clubId }?.let { clubIds ->
                    for (clubId in clubIds) {
                        if (clubId != null) {
                            if (mPlayerClubsById.containsKey(clubId)) {
                                put(clubId, mPlayerClubsById[clubId] as PlayerClubDTO)
                            } else {
                                mMissingClubIds.add(clubId.toString())
                                hasMissingClubs = true
                            }
                        }
                    }
                }
                if (hasMissingClubs) {
                    // The unknown-club placeholder under key -2 lets the club list offer a single
                    // entry for all unmatched clubs.
                    put(-2L, mUnknownClub)
                }
            }
            // The chipping fetch starts before the approach scene update, so both stages proceed
            // without waiting on Unity.
            fetchChippingJson()
            updateViewIfUnityReady("APPROACH")
        }

        override fun onResults(requestId: Long, source: ResultSource, data: ApproachAndChipShotStatDTO) {
            mApproachDTO = data
            // Conversion runs only in yard mode. The list is left untouched in metric, including
            // each shot's scorecardId.
            mApproachDTO.shotOrientationDetail?.takeIf { !mUseMetric }?.forEach { detail ->
                detail.scorecardId = -1
                detail.startingDistanceToHole = detail.startingDistanceToHole?.let {
                    UnitConversion.convertFromMeters(it.toDouble(), LengthUnit.YARD).toFloat()
                }
                detail.remainingDistance = detail.remainingDistance?.let {
                    UnitConversion.convertFromMeters(it.toDouble(), LengthUnit.YARD).toFloat()
                }
            }
        }
    }

    private var mChippingJsonRequestId = -1L
    /**
     * First chipping step; it follows the same store-then-parse pattern as the other JSON
     * listeners.
     */
    private val mFetchPlayerChipJsonListener: BizOperationResultListener<String> = object : BizOperationResultListener<String> {
        override fun onComplete(requestId: Long, status: OperationStatus) {
            mChippingJsonRequestId = -1L

            // When mChippingJSON is empty, the chain goes straight to the putting JSON.
            if (!TextUtils.isEmpty(mChippingJSON)) {
                val mgr = PlayerBizMgr()
                mChippingRequestId = mgr.fetchPlayerChippingDTOFromJSON(mChippingJSON, Priority.UI_PRIORITY, mFetchPlayerChipListener)
            } else {
                fetchPuttingJson()
            }
        }

        override fun onResults(requestId: Long, source: ResultSource, data: String) {
            mChippingJSON = data
            a_2.w("mFetchPlayerChipJsonListener: mChippingJson=", data, "BaseClubTrackActivity")
        }
    }

    private var mChippingRequestId: Long = -1
    private val mFetchPlayerChipListener: BizOperationResultListener<ApproachAndChipShotStatDTO> = object : BizOperationResultListener<ApproachAndChipShotStatDTO> {
        override fun onComplete(requestId: Long, status: OperationStatus) {
            mChippingRequestId = -1L
            // fetchPuttData is false, so no strokes-gained update runs. Because the scene is
            // CHIPPING, getFilteredJson also writes the percent views from the filtered shots.
            mChippingJSON = getFilteredJson(chipClubSelectList, "CHIPPING", false)

            //reset chip values to zero/no value before calling scene initialization
            val noValue = getText(R.string.no_value)
            getBottomSheetBinding().mdcChipMissedGreen.text = noValue
            getBottomSheetBinding().mdcChipSandies.text = noValue
            getBottomSheetBinding().mdcChipUpDown.text = noValue
            val percentZero = getText(R.string.zero_percent)
            getBottomSheetBinding().mdcChipMissedGreen.text = percentZero
            getBottomSheetBinding().mdcChipSandies.text = percentZero
            getBottomSheetBinding().mdcChipUpDown.text = percentZero

            val fragment = getClubTrackFragment()
            val initialized = mInInitialized
            debug("BaseClubTrackActivity", "fetchPlayerChippingListener  mClubTrackFragment is $fragment  mInInitialized : $initialized")
            //set chip percents to chip DTO values before calling scene initialization
            if (this@BaseClubTrackActivity::mChipDTO.isInitialized) {
                updatePercentViews(getChipDTO())
            }

            // populate filtered club list
            mFilteredChipClubsById.run {
                clear()
                var hasMissingClubs = false
                mChipDTO.shotOrientationDetail?.let { shotOrientationDetailDTOs ->
                    for (detail in shotOrientationDetailDTOs) {
                        val clubId = detail.clubId
                        if (mPlayerClubsById.containsKey(clubId)) {
                            put(clubId, mPlayerClubsById[clubId] as PlayerClubDTO)
                        } else {
                            hasMissingClubs = true
                            mMissingClubIds.add(detail.clubId.toString())
                        }
                    }
                    if (hasMissingClubs) {
                        put(-2L, mUnknownClub)
                    }
                }
            }

            fetchPuttingJson()
            updateViewIfUnityReady("CHIPPING")
        }

        override fun onResults(requestId: Long, source: ResultSource, data: ApproachAndChipShotStatDTO) {
            // Unlike drive and approach, chip distances are converted in both modes, to meters or
            // to yards, and every shot gets scorecardId -1.
            mChipDTO = data

            // convert the distances to the user's unit
            mChipDTO.shotOrientationDetail?.let { shotOrientationDetailDTOs ->
                for (detail in shotOrientationDetailDTOs) {
                    detail.scorecardId = -1
                    detail.startingDistanceToHole = UnitConversion.convertFromMeters(detail.startingDistanceToHole.toDouble(), if (mUseMetric) LengthUnit.METER else LengthUnit.YARD).toFloat()
                    detail.remainingDistance = UnitConversion.convertFromMeters(detail.remainingDistance.toDouble(), if (mUseMetric) LengthUnit.METER else LengthUnit.YARD).toFloat()
                }
            }
        }
    }

    /** The biz request ID for the putting JSON data */
    private var mPuttJsonRequestId = -1L
    /**
     * Last JSON step. An empty mPuttingJSON ends the chain here, with no putting DTO and no
     * putting scene update.
     */
    private val mFetchPlayerPuttJsonListener: BizOperationResultListener<String> = object : BizOperationResultListener<String> {
        override fun onComplete(requestId: Long, status: OperationStatus) {
            mPuttJsonRequestId = -1L

            if (!TextUtils.isEmpty(mPuttingJSON)) {
                PlayerBizMgr().fetchPlayerPuttingDTOFromJSON(mPuttingJSON, Priority.UI_PRIORITY, mFetchPlayerPuttingListener)
            }
        }

        override fun onResults(requestId: Long, source: ResultSource, data: String) {
            mPuttingJSON = data
            a_2.w("mFetchPlayerPuttJsonListener: mPuttingJson=", data, "BaseClubTrackActivity")
        }
    }

    /** The biz request ID for the putting data */
    private var mPuttingRequestId: Long = -1
    /**
     * Final stage: it stores the putt DTO that buildInsightText reads and pushes the putting scene
     * if Unity is ready.
     */
    private val mFetchPlayerPuttingListener: BizOperationResultListener<PuttStatDTO> = object : BizOperationResultListener<PuttStatDTO> {
        override fun onComplete(requestId: Long, status: OperationStatus) {
            mPuttingRequestId = -1L
            updateViewIfUnityReady("PUTTING")
        }

        override fun onResults(requestId: Long, source: ResultSource, data: PuttStatDTO) {
            mPuttDTO = data
        }
    }
    // endregion biz request ids and listeners

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance. When it holds exactly
         * one summary, each stage requests data for that scorecard alone.
         */
        @JvmField
        val scorecardSummaries: ArrayList<ScorecardSummaryDTO> = arrayListOf()

        /**
         * A single shared placeholder that the approach and chip maps store under key -2 to stand
         * for clubs that could not be matched.
         */
        internal val mUnknownClub = PlayerClubDTO()
        /**
         * Shared by every instance, and only added to in this class. Both filter methods read it
         * to decide whether a shot with an unmatched club is kept.
         */
        internal val mMissingClubIds: HashSet<String> = HashSet()

        /**
         * Gets a list of the player clubs in the map, sorted by club type.
         *
         * @return a list of the PlayerClubDTO's
         */
        @JvmStatic
        fun sortClubsByType(map: HashMap<Long, PlayerClubDTO>): ArrayList<PlayerClubDTO> {
            // The values are copied into a new list before sorting, so the map passed in is left
            // unchanged.
            val clubList = ArrayList<PlayerClubDTO>()
            for ((_, value) in map) {
                clubList.add(value)
            }
            //sort the list
            Collections.sort(clubList, GolfClubType.clubComparator)
            return clubList
        }
    }

    /**
     * A stage that finishes before Unity is ready, or while another scene is active, pushes
     * nothing here; sceneName records which scene should be updated once the scene initializes.
     */
    internal fun updateViewIfUnityReady(sceneName: String) {
        if (mInInitialized && this.sceneName == sceneName) {
            debug("BaseClubTrackActivity", "updateViewIfUnityReady: Unity already initialized, re-triggering $sceneName view update")
            updateSceneView(sceneName)
        }
    }

    abstract fun getBottomSheetBinding(): ClubtrackActivityBottomSheetBinding

    /**
     * Called on the UI thread from getFilteredDriveJson when the drive DTO's longest shot has a
     * shots list.
     */
    protected abstract fun updateLongestShotView()

    protected abstract fun updateDriveView()

    /**
     * Called when the drive DTO fetch completes, before the approach JSON fetch starts and before
     * the filtered drive JSON is built.
     */
    protected abstract fun onDriveDataLoaded()

    abstract fun onApproachReady()

    abstract fun onDriveReady()

    abstract fun onPuttingReady()

    /**
     * getFilteredDriveJson calls this on the UI thread with four values in this order: the
     * filtered shot count, then the left, center and right counts.
     */
    protected abstract fun setViewBounds(left: Int, top: Int, right: Int, bottom: Int)

    /**
     * Updates the view of the provided scene.
     *
     * @param sceneName The scene to update
     */
    internal abstract fun updateSceneView(sceneName: String)


    /**
     * Sets the latest scene, used to determine if unity needs to be updated on initialization
     *
     * @param sceneName The ID for the active scene
     */
    final override fun setSceneName(sceneName: String) {
        this.sceneName = sceneName
    }

    override fun onUnityInitialized() {
        // Only sets the flag. Stages that complete after this push their scene through
        // updateViewIfUnityReady.
        mInInitialized = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mUseMetric must be set before any fetch, because every listener's unit conversion reads
        // it.
        mUseMetric = UserBizMgr.getUserGolfDistanceUnitFromCache() != LengthUnit.YARD
        // Cleared on each creation, so scene updates wait for a fresh onUnityInitialized.
        mInInitialized = false
        performanceInsightGenerator = PerformanceInsightGenerator(baseContext, resources)
        mUnitType = if (mUseMetric) LengthUnit.METER else LengthUnit.YARD
    }

    /**
     * Each cancelled id is reset to -1, so a second onStop does not cancel it again. super.onStop
     * runs after all the cancels.
     */
    override fun onStop() {
        if (mClubsRequestId != -1L) {
            ScorecardBizMgr.getInstance().cancel(mClubsRequestId)
            mClubsRequestId = -1L
        }
        if (mDriveJsonRequestId != -1L) {
            ScorecardBizMgr.getInstance().cancel(mDriveJsonRequestId)
            mDriveJsonRequestId = -1L
        }
        if (mDriveRequestId != -1L) {
            ScorecardBizMgr.getInstance().cancel(mDriveRequestId)
            mDriveRequestId = -1L
        }
        if (mApproachRequestId != -1L) {
            ScorecardBizMgr.getInstance().cancel(mApproachRequestId)
            mApproachRequestId = -1L
        }
        if (mApproachJsonRequestId != -1L) {
            ScorecardBizMgr.getInstance().cancel(mApproachJsonRequestId)
            mApproachJsonRequestId = -1L
        }
        if (mChippingJsonRequestId != -1L) {
            ScorecardBizMgr.getInstance().cancel(mChippingJsonRequestId)
            mChippingJsonRequestId = -1L
        }
        if (mChippingRequestId != -1L) {
            ScorecardBizMgr.getInstance().cancel(mChippingRequestId)
            mChippingRequestId = -1L
        }
        if (mPuttJsonRequestId != -1L) {
            ScorecardBizMgr.getInstance().cancel(mPuttJsonRequestId)
            mPuttJsonRequestId = -1L
        }
        if (mPuttingRequestId != -1L) {
            ScorecardBizMgr.getInstance().cancel(mPuttingRequestId)
            mPuttingRequestId = -1L
        }
        super.onStop()
    }

    private fun fetchApproachJson() {
        // The unit string is sent only with the multi-scorecard approach request; the
        // single-scorecard request passes null.
        val unitString: String = if (mUnitType == LengthUnit.METER) {
            resources.getString(R.string.unit_parameter_meters)
        } else {
            resources.getString(R.string.unit_parameter_yards)
        }
        // With exactly one summary, the request passes -1 and that scorecard's id, or -1 when the
        // id is null. Otherwise it passes 10 and -1L.
        if (scorecardSummaries.size == 1) {
            mApproachJsonRequestId = PlayerBizMgr().fetchPlayerApproachJSON(getActivity(), -1, scorecardSummaries[0].id ?: -1L, null, Priority.UI_PRIORITY, mFetchPlayerApproachJsonListener)
        } else {
            mApproachJsonRequestId = PlayerBizMgr().fetchPlayerApproachJSON(getActivity(), 10, -1L, unitString, Priority.UI_PRIORITY, mFetchPlayerApproachJsonListener)
        }
    }

    private fun fetchChippingJson() {
        // The scorecard-or-count choice is the same as in fetchApproachJson, without a unit
        // argument.
        if (scorecardSummaries.size == 1) {
            mChippingJsonRequestId = PlayerBizMgr().fetchPlayerChippingJSON(getActivity(), -1, scorecardSummaries[0].id ?: -1L, Priority.UI_PRIORITY, mFetchPlayerChipJsonListener)
        } else {
            mChippingJsonRequestId = PlayerBizMgr().fetchPlayerChippingJSON(getActivity(), 10, -1L, Priority.UI_PRIORITY, mFetchPlayerChipJsonListener)
        }
    }

    private fun fetchPuttingJson() {
        // The scorecard-or-count choice is the same as in fetchChippingJson.
        if (scorecardSummaries.size == 1) {
            mPuttJsonRequestId = PlayerBizMgr().fetchPlayerPuttingJSON(getActivity(), -1, scorecardSummaries[0].id ?: -1L, Priority.UI_PRIORITY, mFetchPlayerPuttJsonListener)
        } else {
            mPuttJsonRequestId = PlayerBizMgr().fetchPlayerPuttingJSON(getActivity(), 10, -1L, Priority.UI_PRIORITY, mFetchPlayerPuttJsonListener)
        }
    }

    /**
     * Create the approach or chip json, filtered by the selected clubs.
     *
     * @param clubSelections The list of club IDs selected by the user.
     * @param sceneName      The scene, "APPROACH" or "CHIPPING"
     * @param fetchPuttData  flag to determine if the shots with strokes gained are passed to [updateStrokesGainedView].
     */
    fun getFilteredJson(clubSelections: ArrayList<String>, sceneName: String, fetchPuttData: Boolean): String {
        debug("BaseClubTrackActivity", "getFilteredApproachOrChipJson : clubSelections = $clubSelections")
        // Any scene name other than APPROACH or CHIPPING, or a DTO that has not arrived, yields
        // null and so an empty JSON object.
        val approachOrChipDTO: ApproachAndChipShotStatDTO? = if (sceneName == "APPROACH") {
            if (this::mApproachDTO.isInitialized) {
                getApproachDTO()
            } else {
                null
            }
        } else if (sceneName == "CHIPPING" && this::mChipDTO.isInitialized) {
            getChipDTO()
        } else {
            null
        }
        if (approachOrChipDTO == null || approachOrChipDTO.shotOrientationDetail == null) {
            return "{}"
        }

        val selectedApproachOrChip = ApproachAndChipShotStatDTO()
        // Starts as false; only approach data that carries at least one green-hit percentage
        // switches it to true.
        selectedApproachOrChip.usingClubtrack = false

        //approach data with any green stats is marked as using Clubtrack
        if (sceneName == "APPROACH" && (approachOrChipDTO.percentHitGreen10 != null || approachOrChipDTO.percentHitGreen20 != null ||
                        approachOrChipDTO.percentHitGreen20Plus != null)
        ) {
            selectedApproachOrChip.usingClubtrack = true
        }

        //now check each DTO in the list
        val detailArray = approachOrChipDTO.shotOrientationDetail
        val selectedOrientationDetailDTO: ArrayList<ShotOrientationDetailDTO> = ArrayList()

        // Two-stage test. A shot with both remainingDistance and offsetAngle is kept if its club
        // id or "-1" is selected. Every other shot is kept if the selection is empty or its club
        // id is in mMissingClubIds. Example: with selection ["7"], a complete shot from club 5,
        // where 5 is missing, fails the first test but is kept by the second.
        for (detailDTO in detailArray) {
            var add = true

            if (detailDTO.remainingDistance != null && detailDTO.offsetAngle != null) {
                val ids = arrayOf(detailDTO.clubId.toString(), "-1")
                add = ids.any {
                    clubSelections.contains(it)
                }
                if (add) {
                    selectedOrientationDetailDTO.add(detailDTO)
                    continue
                }
            }
            //with a selection, only the not yet found clubs are kept
            add = clubSelections.isEmpty() || mMissingClubIds.contains(detailDTO.clubId.toString())

            if (add) {
                selectedOrientationDetailDTO.add(detailDTO)
            }
        }
        // The kept shots hold the same objects as the source DTO, so the club id changes below
        // also change the cached approach or chip DTO.
        selectedApproachOrChip.shotOrientationDetail = selectedOrientationDetailDTO.toTypedArray()
        //set up a new list of all DTO's whose club id is a club type id
        val wedgesOrClubs: ArrayList<ShotOrientationDetailDTO> = ArrayList()
        // A shot whose clubId equals one of the ids in GolfClubUtil.clubIdsByIndex is treated as a
        // club type id and collected for remapping.
        selectedApproachOrChip.shotOrientationDetail!!.forEach {
            if (GolfClubUtil.clubIdsByIndex.map { type -> type.id.toLong() }.contains(it.clubId)) {
                wedgesOrClubs.add(it)
            }
        }
        //set the clubId to the real clubId imported from GCS
        for (shotDTO in wedgesOrClubs) {
            // The id is replaced only when exactly one player club has that club type. For
            // example, type 3 owned once as club 98765 becomes 98765; with two such clubs, or
            // none, the type id stays.
            val golfClub =
                mPlayerClubsById.values.filter { it.clubTypeId?.toLong() == shotDTO.clubId }
            if (golfClub.size == 1) {
                shotDTO.clubId = golfClub[0].id
            }
        }
        val closestChip: ShotOrientationDetailDTO? = selectedApproachOrChip.shotOrientationDetail!!
            .maxByOrNull { it.startingDistanceToHole }

        val closestDistanceToHole = closestChip?.remainingDistance ?: 0.0f
        val userUnit = if (mUseMetric) LengthUnit.METER else LengthUnit.YARD
        // Find out the outcome stats - Lower third, Middle third, Upper third
        val yards30 = UnitConversion.convertLength(30.0, LengthUnit.FOOT, userUnit)

        // Percent hit green
        val youThirdChips: List<ShotOrientationDetailDTO> =
            selectedApproachOrChip.shotOrientationDetail!!.filter { shot ->
                (shot.endingLieType == "Green" && shot.remainingDistance != null)
            }

        // Shots on the green with a remaining distance fall into a band. In yards, up to about
        // 3.33 counts as lower, up to about 6.67 as middle, and anything beyond as upper.
        var lowerThirdCount = 0f
        var middleThirdCount = 0f
        var upperThirdCount = 0f
        for (shot in youThirdChips) {
            val shotDist = shot.remainingDistance.toDouble()
            if (shotDist <= ((1.0 / 3.0) * yards30)) {
                ++lowerThirdCount
            } else if (shotDist <= ((2.0 / 3.0) * yards30)) {
                ++middleThirdCount
            } else {
                ++upperThirdCount
            }
        }
        val totalHits: Float = lowerThirdCount + middleThirdCount + upperThirdCount
        // The band percentages are shares of all kept shots, not of green shots only. Example: 10
        // shots with 3 lower, 2 middle and 1 upper give 30, 20, 10 and a 60 percent hit green. All
        // five fields stay unset when no shot reached the green.
        if (totalHits > 0) {
            val totalShots: Int = selectedApproachOrChip.shotOrientationDetail!!.size
            selectedApproachOrChip.percentHitGreen10 = ((100.0f * lowerThirdCount) / totalShots).roundToInt().toFloat()
            selectedApproachOrChip.percentHitGreen20 = ((100.0f * middleThirdCount) / totalShots).roundToInt().toFloat()
            selectedApproachOrChip.percentHitGreen20Plus = ((100.0f * upperThirdCount) / totalShots).roundToInt().toFloat()
            selectedApproachOrChip.percentHitGreen = ((100.0f * totalHits) / totalShots).roundToInt().toFloat()
        }

        // Percent missed green
        val youThirdMissed: List<ShotOrientationDetailDTO> =
            selectedApproachOrChip.shotOrientationDetail!!.filter { shot ->
                (shot.endingLieType != "Green" && shot.offsetAngle != null)
            }

        var rightCount = 0f
        var shortCount = 0f
        var leftCount = 0f
        var longCount = 0f
        for (shot in youThirdMissed) {
            // The angle is reduced modulo 360 at two-decimal precision, for example 400.5 becomes
            // 40.5. Angles from 46 to 135 count as right, 136 to 225 as short, 226 to 315 as left,
            // and any other value as long.
            val degree: Double =
                ((shot.offsetAngle * 100).toInt() % 36000).toFloat() / 100.0
            if (degree in 46.0..135.0) {
                ++rightCount
            } else if (degree in 136.0..225.0) {
                ++shortCount
            } else if (degree in 226.0..315.0) {
                ++leftCount
            } else {
                ++longCount
            }
        }

        val totalMisses: Float = rightCount + shortCount + leftCount + longCount
        // As with the hits, each miss percentage divides by the total kept shots, so the hit and
        // miss totals together can reach 100 at most.
        if (totalMisses > 0) {
            val totalShots: Int = selectedApproachOrChip.shotOrientationDetail!!.size
            selectedApproachOrChip.percentRightOfGreen =
                ((rightCount * 100.0f) / totalShots).roundToInt().toFloat()
            selectedApproachOrChip.percentShortOfGreen =
                ((shortCount * 100.0f) / totalShots).roundToInt().toFloat()
            selectedApproachOrChip.percentLeftOfGreen =
                ((leftCount * 100.0f) / totalShots).roundToInt().toFloat()
            selectedApproachOrChip.percentLongOfGreen =
                ((longCount * 100.0f) / totalShots).roundToInt().toFloat()
            selectedApproachOrChip.percentMissedGreen =
                ((totalMisses * 100.0f) / totalShots).roundToInt().toFloat()
        }

        // pass the shots with strokes gained on
        if (fetchPuttData) { //only do this for approach
            // Only the kept shots with strokes gained are passed on, together with the unfiltered
            // DTO, the closest distance value and the two sample sizes.
            updateStrokesGainedView(
                selectedApproachOrChip.shotOrientationDetail!!.filterTo(ArrayList()) { shot ->
                    (shot.strokesGained != null)
                },
                approachOrChipDTO,
                closestDistanceToHole,
                maxSampleSize,
                minSampleSize
            )
        }

        // update chip percentages
        if (sceneName == "CHIPPING" && this::mChipDTO.isInitialized) {
            // The filtered DTO only sets missed-green values, so only the missed-green view
            // changes here, and only when at least one kept shot missed the green.
            updatePercentViews(selectedApproachOrChip)
        }
        // The JSON that is returned is what the listeners store back into mApproachJSON or
        // mChippingJSON.
        return Gson().toJson(selectedApproachOrChip)
    }

    /**
     * Create the drive json, filtered by the selected clubs, and update the drive percentages
     *
     * @param clubSelections The list of club IDs selected by the user.
     */
    fun getFilteredDriveJson(clubSelections: ArrayList<String>): String {
        // Returns an empty object until the drive DTO has arrived with a details array.
        if (!this::mShotDispersionDTO.isInitialized || getShotDispersionDTO().shotDispersionDetails == null) {
            return "{}"
        }


        val selectedDrivePercentages = ShotDispersionStatDTO()
        var leftPercent = 0
        var rightPercent = 0
        var centerPercent = 0
        // Zero serves as the "not yet set" marker for both minimums, so the first non-null value
        // seen replaces it.
        var minDistance = 0.0f
        var maxDistance = 0.0f
        var avgDistance = 0.0f
        var minDispDistance = 0.0f
        var maxDispDistance = 0.0f
        val filteredDriveDetails: ArrayList<ShotDispersionDetailDTO> = ArrayList()

        // only process the shots the user has left in the club list
        for (dispersion in getShotDispersionDTO().shotDispersionDetails!!.clone()) {
            // NO_FAIRWAY shots are always dropped. The rest are kept when their club is selected,
            // when "-1" is selected, when the selection is empty, or when "-2" is selected and
            // their club is one of the missing clubs.
            if ("NO_FAIRWAY" != dispersion.fairwayShotOutcome) {
                //first check if id is contained on clubs, then check special cases (driver or all drivers) then check for all clubs selected
                if (clubSelections.contains(dispersion.clubId.toString()) ||
                        clubSelections.contains("-1") ||
                        clubSelections.size == 0 ||
                        // add check if we have nulled out clubs
                        clubSelections.contains((-2L).toString()) && mMissingClubIds.contains(dispersion.clubId?.toString())
                ) {
                    // Only HIT, LEFT and RIGHT are counted. A kept shot with any other outcome
                    // still adds to the shot count and the distances.
                    when (dispersion.fairwayShotOutcome) {
                        "HIT" -> centerPercent++
                        "LEFT" -> leftPercent++
                        "RIGHT" -> rightPercent++
                    }


                    if (dispersion.shotDistance != null) {
                        avgDistance += dispersion.shotDistance!!
                        // Running minimum and maximum. For distances 210, 180 and 240, the minimum
                        // ends at 180 and the maximum at 240.
                        if (dispersion.shotDistance!! < minDistance || minDistance == 0f) {
                            minDistance = dispersion.shotDistance!!
                        }
                        if (dispersion.shotDistance!! > maxDistance) {
                            maxDistance = dispersion.shotDistance!!
                        }
                    }
                    if (dispersion.dispersionDistance != null) {
                        if (dispersion.dispersionDistance!! < minDispDistance || minDispDistance == 0f) {
                            minDispDistance = dispersion.dispersionDistance!!
                        }
                        if (dispersion.dispersionDistance!! > maxDispDistance) {
                            maxDispDistance = dispersion.dispersionDistance!!
                        }
                    }
                    //set the clubId to the real clubId imported from GCS
                    if (GolfClubUtil.clubIdsByIndex.map { it.id.toLong() }.contains(dispersion.clubId)) {
                        val golfClub =
                            mPlayerClubsById.values.filter { it.clubTypeId?.toLong() == dispersion.clubId }
                        if (golfClub.size == 1) {
                            dispersion.clubId = golfClub[0].id
                        }
                    }
                    filteredDriveDetails.add(dispersion)
                }
            }
        }

        // The longest-shot view update is posted whether or not any shot passed the filter.
        if (getShotDispersionDTO().longestShot != null) {
            if (getShotDispersionDTO().longestShot?.holeShot != null) {
                val shots = getShotDispersionDTO().longestShot?.holeShot?.shots
                if (shots != null) {
                    runOnUiThread { updateLongestShotView() }
                }
            }
        }

        val shotCount = filteredDriveDetails.size
        if (shotCount > 0) {
            // The summed distance is divided by the number of kept shots; for example, 180, 210
            // and 240 average to 210.
            avgDistance /= shotCount.toFloat()
            selectedDrivePercentages.avgShotDistance = avgDistance
            selectedDrivePercentages.minShotDistance = minDistance
            selectedDrivePercentages.maxShotDistance = maxDistance
            selectedDrivePercentages.minDispersionDistance = minDispDistance
            selectedDrivePercentages.maxDispersionDistance = maxDispDistance
            selectedDrivePercentages.shotDispersionDetails = filteredDriveDetails.toTypedArray()
        } else {
            // With no kept shots, nothing is posted to setViewBounds and the scene receives an
            // empty object.
            return "{}"
        }

        // update the drive views with the shot counts
        runOnUiThread {
            // Posted to the UI thread, because this method also runs from the drive listener's
            // completion path.
            setViewBounds(shotCount, leftPercent, centerPercent, rightPercent)
        }

        return Gson().toJson(selectedDrivePercentages)
    }

    /**
     * These getters read the lateinit fields directly and throw when the DTO has not arrived; the
     * callers in this class check isInitialized first.
     */
    protected fun getApproachDTO(): ApproachAndChipShotStatDTO = mApproachDTO

    fun getChipDTO(): ApproachAndChipShotStatDTO = mChipDTO

    /**
     * Throws when a subclass has not assigned mClubTrackFragment yet.
     */
    internal fun getClubTrackFragment(): ClubTrackFragment = mClubTrackFragment

    fun getShotDispersionDTO(): ShotDispersionStatDTO = mShotDispersionDTO

    /** The drive dispersion data, or null while its fetch has not delivered any. */
    internal val shotDispersionDTO: ShotDispersionStatDTO?
        get() = if (::mShotDispersionDTO.isInitialized) mShotDispersionDTO else null

    protected abstract fun updateStrokesGainedView(selectedOrientationDetailDTO: ArrayList<ShotOrientationDetailDTO>, approachOrChipDTO: ApproachAndChipShotStatDTO,
                                                   closestDistanceToHole: Float, SAMPLE_SIZE_TOP: Int, SAMPLE_SIZE_BOTTOM: Int)

    /**
     * Each percentage is shown as a rounded integer followed by the percent string, for example
     * 33.6 shows as 34. Null or NaN values leave the current text in place.
     */
    private fun updatePercentViews(dto: ApproachAndChipShotStatDTO) {
        dto.percentMissedGreen?.let { missedPercent ->
            if (!java.lang.Float.isNaN(missedPercent)) {
                val strPercent = "" + missedPercent.roundToInt() + getText(R.string.percent)
                getBottomSheetBinding().mdcChipMissedGreen.text = (strPercent)
            }
        }
        dto.percentSandies?.let { sandiesPercent ->
            if (!java.lang.Float.isNaN(sandiesPercent)) {
                val strPercent = "" + sandiesPercent.roundToInt() + getText(R.string.percent)
                getBottomSheetBinding().mdcChipSandies.text = (strPercent)
            }
        }
        dto.percentUpDown?.let { upAndDownPercent ->
            if (!java.lang.Float.isNaN(upAndDownPercent)) {
                val strPercent = "" + upAndDownPercent.roundToInt() + getText(R.string.percent)
                getBottomSheetBinding().mdcChipUpDown.text = (strPercent)
            }
        }
    }

    /**
     * Builds the insight texts for the given shot type.
     *
     * @param shotType The stat type: "DRIVE", "APPROACH", "CHIP" or "PUTT"
     * @return a pair of insight texts
     */
    fun buildInsightText(shotType: String): Pair<String, String> {
        // Each branch returns a pair of texts. Only APPROACH can give two different ones: the
        // first uses full club names, the second abbreviated names. An unknown shot type yields
        // two empty strings.
        return when (shotType) {
            "CHIP" -> {
                val insight = if (this::mChipDTO.isInitialized) {
                    val generator = performanceInsightGenerator
                    val dto = getChipDTO()
                    val res = generator.resources
                    val chipInsight = dto.chipInsight
                    val parts = ArrayList<String>()
                    if (chipInsight != null) {
                        // The potential sentence is added only when both the potential and
                        // percentUpDown exist. It says better when the up-and-down rate is at
                        // least the rounded potential, and less otherwise.
                        chipInsight.potential?.let { potential ->
                            val potentialValue = potential.toFloat()
                            dto.percentUpDown?.let { upDown ->
                                val comparison = if (upDown.toFloat() >= potentialValue) {
                                    res.getString(R.string.performance_insight_chip_shot_better)
                                } else {
                                    res.getString(R.string.performance_insight_chip_shot_less)
                                }
                                parts.add(res.getString(R.string.performance_insight_chip_shot_potential,
                                    potentialValue.roundToInt().toString(), comparison) + " ")
                            }
                        }
                        chipInsight.puttPotential?.let { puttPotential ->
                            val onePutt10 = puttPotential.percentOnePuttGreen10
                            val onePutt20 = puttPotential.percentOnePuttGreen20
                            val onePutt20Plus = puttPotential.percentOnePuttGreen20Plus
                            chipInsight.greenHitInsight?.let { greenHitInsight ->
                                val hitGreen10 = greenHitInsight.percentHitGreen10
                                val hitGreen20 = greenHitInsight.percentHitGreen20
                                val hitGreen20Plus = greenHitInsight.percentHitGreen20Plus
                                // The choice is checked in order. A one-putt maximum in the 10
                                // band, or a green-hit maximum in the 20-plus band, wins first;
                                // then a one-putt maximum in the other bands; then a green-hit
                                // maximum in the 10 band. Otherwise the sentence is an empty
                                // string.
                                val maxOnePutt = Math.max(onePutt10, Math.max(onePutt20, onePutt20Plus))
                                val maxHitGreen = Math.max(hitGreen10, Math.max(hitGreen20, hitGreen20Plus))
                                val greenText = if (maxOnePutt == onePutt10 || maxHitGreen == hitGreen20Plus) {
                                    res.getString(R.string.performance_insight_chip_shot_greatest_one_putt_green_hit)
                                } else if (maxOnePutt == onePutt20 || maxOnePutt == onePutt20Plus) {
                                    res.getString(R.string.performance_insight_chip_shot_greatest_one_putt)
                                } else if (maxHitGreen == hitGreen10) {
                                    res.getString(R.string.performance_insight_chip_shot_greatest_green_hit)
                                } else {
                                    ""
                                }
                                parts.add(greenText)
                            }
                        }
                        var text = ""
                        for (part in parts) {
                            text += part
                        }
                        // The static chip text is used whenever neither sentence could be built.
                        if (text.isEmpty()) {
                            text = res.getString(R.string.golf_lbl_chip_insight_static)
                        }
                        text
                    } else {
                        res.getString(R.string.golf_lbl_chip_insight_static)
                    }
                } else {
                    resources.getString(R.string.golf_lbl_chip_insight_static)
                }
                // Chip, putt and drive return the same text twice.
                insight to insight
            }

            "PUTT" -> {
                val puttDTO = mPuttDTO
                val insight = if (puttDTO != null && puttDTO.puttOutcomes != null) {
                    val generator = performanceInsightGenerator
                    val puttDTOs = puttDTO.puttOutcomes.toList()
                    val res = generator.resources
                    // A single outcome without a hole count makes every ratio unusable, so the
                    // static text is returned.
                    if (puttDTOs.any { it.numHoles == null }) {
                        res.getString(R.string.golf_lbl_putt_insight_static)
                    } else {
                        // Ratios of holes by distance tier. For example, 6 short holes out of 10
                        // give 0.6. With no holes at all, the ratios are NaN, every comparison
                        // below fails, and the static text is returned.
                        val totalHoles = puttDTOs.map { it.numHoles }.sum()
                        val shortRatio = puttDTOs.filter { it.distanceTier == "SHORT" }
                            .map { it.numHoles }.sum().toDouble() / totalHoles.toDouble()
                        val shortTwoPlusPercentage = puttDTOs
                            .firstOrNull { it.distanceTier == "SHORT" && it.numPutt == "TWO_PLUS" }?.percentage
                        val mediumLongRatio = puttDTOs.filter { it.distanceTier == "LONG" || it.distanceTier == "MEDIUM" }
                            .map { it.numHoles }.sum() / totalHoles.toDouble()
                        val onePuttHoles = puttDTOs.filter { it.numPutt == "ONE" }.map { it.numHoles }.sum()
                        val twoPlusPuttHoles = puttDTOs.filter { it.numPutt == "TWO_PLUS" }.map { it.numHoles }.sum()
                        // Conditions are checked in order. A short majority with a 0 short
                        // two-plus percentage wins first, then a short majority with a positive
                        // one. For a medium and long majority, the text depends on whether
                        // one-putt holes are fewer than two-plus-putt holes.
                        if (shortRatio > 0.5 && shortTwoPlusPercentage == 0.0f) {
                            res.getString(R.string.performance_insight_putt_short_dominance)
                        } else if (shortRatio > 0.5 && shortTwoPlusPercentage != null && shortTwoPlusPercentage > 0.0f) {
                            res.getString(R.string.performance_insight_putt_short_dominance_with_3_up_putt)
                        } else if (mediumLongRatio > 0.5 && onePuttHoles < twoPlusPuttHoles) {
                            res.getString(R.string.performance_insight_putt_medium_long_with_3_up_putt_dominance)
                        } else if (mediumLongRatio > 0.5 && onePuttHoles >= twoPlusPuttHoles) {
                            res.getString(R.string.performance_insight_putt_medium_long_dominance)
                        } else {
                            res.getString(R.string.golf_lbl_putt_insight_static)
                        }
                    }
                } else {
                    resources.getString(R.string.golf_lbl_putt_insight_static)
                }
                insight to insight
            }

            "DRIVE" -> {
                val insight = if (this::mShotDispersionDTO.isInitialized) {
                    val generator = performanceInsightGenerator
                    val dto = getShotDispersionDTO()
                    val unitType = mUnitType
                    val res = generator.resources
                    val driveInsight = dto.driveInsight
                    val averageDispersion = driveInsight?.averageDispersion
                    val fairwayMissCost = driveInsight?.fairwayMissCost
                    // A dispersion insight needs both insight values and a fairway miss to at
                    // least one side; otherwise the static drive text is used.
                    if (driveInsight != null && averageDispersion != null && fairwayMissCost != null &&
                        (dto.percentFairwayLeft != 0.0f || dto.percentFairwayRight != 0.0f)
                    ) {
                        // A positive average dispersion means the ball goes right, and zero or
                        // negative means left.
                        val dispersion = averageDispersion.toFloat().toDouble()
                        val absDispersion = Math.abs(dispersion)
                        // The severity bands always use yards, while the distance shown uses the
                        // user's unit.
                        val dispersionYards = UnitConversion.convertFromMeters(absDispersion, LengthUnit.YARD)
                        val missCost = UnitConversion.run { fairwayMissCost.toDouble().roundToDecimals(2) }
                        val direction = if (dispersion > 0.0) {
                            PerformanceInsightGenerator.Direction.RIGHT
                        } else {
                            PerformanceInsightGenerator.Direction.LEFT
                        }
                        val directionText = res.getString(direction.directionRes).decapitalize()
                        val reverseDirectionText = res.getString(direction.reverseDirectionRes).decapitalize()
                        val distanceText = UnitConversion.formatLength(generator.context, absDispersion, unitType,
                            UnitConversion.integerFormat, true, null)
                        // Example: a dispersion of -6 m is about 6.56 yd, which falls in the
                        // slight band and reads as to the left; below 5 yd the shot counts as down
                        // the center.
                        val deviationText = if (dispersionYards < 5.0) {
                            res.getString(R.string.performance_insight_drive_right_down_center)
                        } else if (dispersionYards in 5.0..15.0) {
                            res.getString(R.string.performance_insight_drive_deviate_from_center_slight,
                                distanceText, directionText, reverseDirectionText)
                        } else {
                            res.getString(R.string.performance_insight_drive_deviate_from_center_far,
                                distanceText, directionText, reverseDirectionText)
                        }
                        // The cost is rounded to two decimals first. For example, 0.8 is small,
                        // 3.2 is medium and is shown as 3.20, and anything above 5 or below 0 is
                        // big.
                        val costText = if (missCost in 0.0..1.0) {
                            res.getString(R.string.performance_insight_drive_cost_small)
                        } else if (missCost > 1.0 && missCost <= 5.0) {
                            res.getString(R.string.performance_insight_drive_cost_medium, String.format("%.2f", missCost))
                        } else {
                            res.getString(R.string.performance_insight_drive_cost_big, String.format("%.2f", missCost))
                        }
                        "$deviationText $costText"
                    } else {
                        res.getString(R.string.golf_lbl_drive_insight_static)
                    }
                } else {
                    resources.getString(R.string.golf_lbl_drive_insight_static)
                }
                insight to insight
            }

            "APPROACH" -> {
                if (this::mApproachDTO.isInitialized) {
                    val generator = performanceInsightGenerator
                    val dto = getApproachDTO()
                    val unitType = mUnitType
                    val res = generator.resources
                    val playerClubs = mPlayerClubsById
                    val approachInsight = dto.approachInsight
                    val clubInsights = approachInsight?.clubInsights
                    val distRangeInsights = approachInsight?.distRangeInsights
                    // At least two clubs with an efficiency, and at least one distance range with
                    // an efficiency, are needed; otherwise the static approach text is returned.
                    if (approachInsight != null && clubInsights != null &&
                        clubInsights.filter { it.efficiency != null }.size >= 2 &&
                        distRangeInsights != null && distRangeInsights.any { it.efficiency != null }
                    ) {
                        var topClubNames = "" to ""
                        var bottomClubNames = "" to ""
                        val insights = ArrayList<Pair<String, String>>()
                        val sortedByEfficiency = clubInsights.filter { it.efficiency != null }
                            .sortedByDescending { it.efficiency }
                        val mostEfficientClubId: Long
                        if (sortedByEfficiency.isNotEmpty()) {
                            mostEfficientClubId = sortedByEfficiency.first().clubId
                            // Each name pair holds the lowercase full club name and the
                            // abbreviated name. A pair stays empty when the club is not among the
                            // player's clubs or has no known type.
                            playerClubs[mostEfficientClubId]?.let { club ->
                                GolfClubType.fromClubTypeId(club.clubTypeId)?.let { type ->
                                    topClubNames = res.getString(type.nameResId).lowercase(Locale.getDefault()) to
                                            res.getString(GolfClubUtil.getClubAbbrevNameResId(type.id)!!)
                                }
                            }
                            playerClubs[sortedByEfficiency.last().clubId]?.let { club ->
                                GolfClubType.fromClubTypeId(club.clubTypeId)?.let { type ->
                                    bottomClubNames = res.getString(type.nameResId).lowercase(Locale.getDefault()) to
                                            res.getString(GolfClubUtil.getClubAbbrevNameResId(type.id)!!)
                                }
                            }
                        } else {
                            mostEfficientClubId = -1L
                        }
                        // Ranges are sorted by efficiency, highest first. compareValues places
                        // null efficiencies last, so the first entry is a range that has an
                        // efficiency.
                        val bestRange = distRangeInsights.sortedByDescending { it.efficiency }.first().distanceRange
                        // The most used club is the one with the highest numShots among all club
                        // insights, including clubs without an efficiency.
                        val sortedByUse = clubInsights.sortedByDescending { it.numShots }
                        val mostUsedClubId = if (sortedByUse.isNotEmpty()) sortedByUse.first().clubId else -1L
                        val efficientClubId = mostEfficientClubId.takeIf { it != -1L }
                        // The sentence depends on whether the most efficient club lists the best
                        // range among the ranges it has used.
                        if (efficientClubId != null && bestRange != null) {
                            val clubInRange = clubInsights.filter { it.clubId == efficientClubId }
                                .firstOrNull { it.distRangesUsed?.contains(bestRange.name) == true }
                            when (clubInRange != null) {
                                true -> {
                                    val text = res.getString(R.string.performance_insight_approach_shot_efficient_club_in_efficient_range,
                                        bestRange.convertToRangeString(unitType, res), topClubNames.first) + " "
                                    insights.add(text to text)
                                }
                                false -> {
                                    val text = res.getString(R.string.performance_insight_approach_shot_efficient_club_not_in_efficient_range,
                                        topClubNames.first) + " "
                                    insights.add(text to text)
                                }
                            }
                        }
                        // When the most efficient club is also the most used one, the sentence
                        // names the least efficient club instead; it is skipped when that club's
                        // name could not be resolved.
                        if (mostEfficientClubId != -1L && mostEfficientClubId == mostUsedClubId) {
                            val clubName = bottomClubNames.first
                            if (clubName.isNotEmpty()) {
                                val firstText = res.getString(R.string.performance_insight_approach_shot_efficient_club_frequently_used,
                                    clubName) + " "
                                val secondText = res.getString(R.string.performance_insight_approach_shot_efficient_club_frequently_used,
                                    bottomClubNames.second) + " "
                                insights.add(firstText to secondText)
                            }
                        }
                        // Only the club with the highest miss-short rate among clubs that mostly
                        // miss short is named, and only when it is one of the player's clubs.
                        clubInsights.sortedByDescending { it.missShortRate() }
                            .firstOrNull { PerformanceInsightGenerator.isMostlyMissingShort(it) }
                            ?.let { shortClub ->
                                playerClubs[shortClub.clubId]?.let { club ->
                                    GolfClubType.fromClubTypeId(club.clubTypeId)?.let { type ->
                                        val firstText = res.getString(R.string.performance_insight_approach_shot_club_miss_short,
                                            res.getString(type.nameResId).lowercase(Locale.getDefault()))
                                        val secondText = res.getString(R.string.performance_insight_approach_shot_club_miss_short,
                                            res.getString(GolfClubUtil.getClubAbbrevNameResId(type.id)!!).lowercase(Locale.getDefault()))
                                        insights.add(firstText to secondText)
                                    }
                                }
                            }
                        // A miss-long sentence is considered only when no club mostly misses
                        // short, so at most one miss-direction sentence appears.
                        if (clubInsights.none { PerformanceInsightGenerator.isMostlyMissingShort(it) }) {
                            if (clubInsights.any { PerformanceInsightGenerator.isMostlyMissingLong(it) }) {
                                val longClubId = clubInsights.sortedByDescending { it.missLongRate() }
                                    .firstOrNull { PerformanceInsightGenerator.isMostlyMissingLong(it) }?.clubId
                                val longClub = longClubId?.let { id ->
                                    if (playerClubs.any { it.key == id }) playerClubs[id] else null
                                }
                                longClub?.let { club ->
                                    GolfClubType.fromClubTypeId(club.clubTypeId)?.let { type ->
                                        val firstText = res.getString(R.string.performance_insight_approach_shot_club_miss_long,
                                            res.getString(type.nameResId).lowercase(Locale.getDefault()))
                                        val secondText = res.getString(R.string.performance_insight_approach_shot_club_miss_long,
                                            res.getString(GolfClubUtil.getClubAbbrevNameResId(type.id)!!).lowercase(Locale.getDefault()))
                                        insights.add(firstText to secondText)
                                    }
                                }
                            }
                        }
                        // The average distance sentence appears only when no club mostly misses in
                        // either direction.
                        if (clubInsights.none { PerformanceInsightGenerator.isMostlyMissingShort(it) } &&
                            clubInsights.none { PerformanceInsightGenerator.isMostlyMissingLong(it) }
                        ) {
                            approachInsight.averageDistance?.let { averageDistance ->
                                val text = res.getString(R.string.performance_insight_approach_shot_no_club_miss_short_or_long,
                                    UnitConversion.formatLength(generator.context, averageDistance.toFloat().toDouble(), unitType,
                                        UnitConversion.integerFormat, true, null))
                                insights.add(text to text)
                            }
                        }
                        var firstText = ""
                        var secondText = ""
                        // The sentences are joined in the order they were added; each one ends
                        // with a space except the miss-short, miss-long and average distance
                        // sentences.
                        for (insight in insights) {
                            firstText += insight.first
                            secondText += insight.second
                        }
                        val staticText = res.getString(R.string.golf_lbl_approach_insight_static)
                        // This branch returns early. The static text replaces both texts only when
                        // no sentence was produced.
                        return if (firstText.isEmpty()) staticText to staticText else firstText to secondText
                    }
                    val staticText = res.getString(R.string.golf_lbl_approach_insight_static)
                    staticText to staticText
                } else {
                    val staticText = resources.getString(R.string.golf_lbl_approach_insight_static)
                    staticText to staticText
                }
            }

            else -> "" to ""
        }
    }
}
