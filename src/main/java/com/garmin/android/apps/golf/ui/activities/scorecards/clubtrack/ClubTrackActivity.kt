/*
 * Shows golf shot-dispersion scenes (drive, approach, chipping, putting), drawn by a Unity-backed
 * ClubTrackFragment in the chart container, alongside a bottom sheet, a shot-grade chart and a
 * club selector. onCreate builds the views and the tooltip popup, loads the fragment, requests
 * player clubs and shot-dispersion JSON, and selects the drive tab. Scene changes go through
 * updateSceneView and switchScene, which set up a scene only once onUnityInitialized has set
 * mInInitialized. Club choices come back through onActivityResult and rebuild the scene's JSON via
 * selectUnityScene. Scorecard details are read from cache first, and from the server only when the
 * cache left scorecardDetailsState at Loading; onStop cancels pending operations and onStart
 * restarts a cancelled details fetch.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.PlayerBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardBizMgr
import com.garmin.android.apps.golf.databinding.ActivityClubtrackBinding
import com.garmin.android.apps.golf.databinding.ClubtrackActivityBottomSheetBinding
import com.garmin.android.apps.golf.databinding.ClubtrakNavigationLayoutBinding
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.performancestats.ApproachAndChipShotStatDTO
import com.garmin.android.apps.golf.dto.gcs.performancestats.ShotOrientationDetailDTO
import com.garmin.android.apps.golf.ui.widget.scorecards.clubtrack.ShotGradeBucket
import com.garmin.android.apps.golf.util.AccessibilityUtility
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.UiState
import com.garmin.android.apps.golf.util.WebUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.v3.activity.GolfActivityDetailsScreenActivity
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.unity.apps.golf.ClubTrackFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Implements BaseClubTrackActivity's callbacks (setViewBounds, updateStrokesGainedView, the ready
 * methods, onBucketClicked) against this screen's ActivityClubtrackBinding and bottom sheet
 * binding.
 */
class ClubTrackActivity : BaseClubTrackActivity() {

    internal val shortLabel: String = "SHORT"

    internal val mediumLabel: String = "MEDIUM"

    internal val longLabel: String = "LONG"

    internal val puttLabel: String = "PUTT"

    internal val puttsLabel: String = "PUTTS"

    /**
     * Opened by openCTLearnMoreURL through WebUtil.openUrl.
     */
    private val buyUrl: String = "https://shop.example/en-US/US/p/605172"

    /**
     * Tooltip content, inflated in onCreate from the platform simple_list_item_1 layout;
     * customTextView is its text1 child, and onBucketClicked writes the tooltip text into it.
     */
    private lateinit var customView: View

    private lateinit var customTextView: TextView

    /**
     * Tooltip popup shown by onBucketClicked; onCreate sets its size, background, touch handling
     * and dismiss listener.
     */
    private lateinit var popupWindow: PopupWindow

    private lateinit var popupBackground: Drawable

    /**
     * Fade-in loaded in onCreate and replayed on chartTitle each time switchScene sets a new
     * title.
     */
    private lateinit var chartTitleAnimation: Animation

    /**
     * Created in onCreate from the bottom sheet root, so setBottomSheetPeekHeight can only run
     * after onCreate has assigned it.
     */
    internal lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun getBottomSheetBinding(): ClubtrackActivityBottomSheetBinding = binding.clubTrackActivityBottomSheet

    lateinit var binding: ActivityClubtrackBinding

    private lateinit var navigationLayoutBinding: ClubtrakNavigationLayoutBinding

    /**
     * Id of the pending longest-drive cache lookup, or -1 when none is in flight;
     * onClickLongestDriveScorecard starts a lookup only at -1, and onComplete and onStop reset it.
     */
    var longestDriveTaskId: Long = -1L

    /**
     * Receives the scorecard summary for timestamp from the cache lookup that
     * onClickLongestDriveScorecard starts.
     */
    val longestDriveSummaryListener = object : BizOperation.BizOperationResultListener<ScorecardSummaryDTO> {

        override fun onResults(taskId: Long, resultSource: BizOperation.ResultSource, results: ScorecardSummaryDTO) {
            val scorecardSummaryDTO = results as ScorecardSummaryDTO
            // Held in the companion-level longestDriveSummary until onComplete consumes it.
            longestDriveSummary = scorecardSummaryDTO
        }

        override fun onComplete(taskId: Long, status: BizOperation.OperationStatus) {
            longestDriveTaskId = -1L
            debug(
                "ClubTrackActivity",
                "mLongestDriveScorecardSummaryDTO " + longestDriveSummary)
            // The loading indicator with id 3 is shown and hidden within this one call, around the
            // navigation step.
            showLoadingIndicator(3)
            debug("ClubTrackActivity", "mLongestDriveScorecardSummaryDTO: $longestDriveSummary")
            // Reading the summary and clearing the shared field before navigating means a later
            // click cannot reopen a summary left over from an earlier lookup.
            val summary = longestDriveSummary
            longestDriveSummary = null
            if (summary != null) {
                GolfActivityDetailsScreenActivity.start(this@ClubTrackActivity, summary)
                debug("ClubTrackActivity", "mLongestDriveScorecardSummaryDTO is not null")
            } else if (timestamp != 0L) {
                val goToGolfActivityDetails = Intent(
                    this@ClubTrackActivity, GolfActivityDetailsScreenActivity::class.java
                )
                goToGolfActivityDetails.putExtra(
                    "scorecard_id", timestamp
                )
                startActivity(goToGolfActivityDetails)
            }
            hideLoadingIndicator(3)
        }
    }

    /**
     * Id of the server details fetch, -1 when idle; only the cache listener starts it, and only at
     * -1.
     */
    private var scorecardDetailsTaskId: Long = -1L

    /**
     * Server stage of the details chain, run after the cache stage; a result moves
     * scorecardDetailsState to Success.
     */
    private val scorecardDetailsListener = object : BizOperation.BizOperationResultListener<Any> {

        override fun onResults(taskId: Long, resultSource: BizOperation.ResultSource, results: Any) {
            val scorecardDetailsJsonDTO = results as ScorecardDetailsJsonDTO
            scorecardDetailsState.value = UiState.Success(scorecardDetailsJsonDTO)
        }

        override fun onComplete(taskId: Long, status: BizOperation.OperationStatus) {
            scorecardDetailsTaskId = -1L
            debug(
                "ClubTrackActivity",
                "mLongestDriveScorecardDetailsDTO " + scorecardDetailsState.value)
            // A state still at Loading on completion means the server gave no details, so the
            // state becomes Error and the chain ends there.
            if (scorecardDetailsState.value == UiState.Loading) {
                debug("ClubTrackActivity", "Failed to fetch scorecard details from server")
                scorecardDetailsState.value = UiState.Error
            }
        }
    }

    /**
     * Id of the cache details lookup, -1 when idle; detailsFetchCancelled records that onStop
     * cancelled either details stage, so onStart starts the chain again.
     */
    private var scorecardDetailsCacheTaskId: Long = -1L
    private var detailsFetchCancelled = false

    /**
     * Cache stage of the details chain, started by fetchScorecardDetailsFromCache; a cached result
     * moves scorecardDetailsState to Success.
     */
    private val scorecardDetailsCacheListener = object : BizOperation.BizOperationResultListener<Any> {

        override fun onResults(taskId: Long, resultSource: BizOperation.ResultSource, results: Any) {
            val scorecardDetailsJsonDTO = results as ScorecardDetailsJsonDTO
            scorecardDetailsState.value = UiState.Success(scorecardDetailsJsonDTO)
        }

        override fun onComplete(taskId: Long, status: BizOperation.OperationStatus) {
            scorecardDetailsCacheTaskId = -1L
            // A state still at Loading means the cache had no details for timestamp, so the server
            // fetch follows, keyed by timestamp as a string; for example timestamp 1234 requests
            // the id "1234".
            if (scorecardDetailsState.value == UiState.Loading) {
                debug("ClubTrackActivity", "Getting scorecard details from server, $timestamp")
                if (scorecardDetailsTaskId == -1L) {
                    scorecardDetailsTaskId =
                        ScorecardBizMgr.getInstance().fetchScorecardDetailsStoreInCacheAndConvertToDTO(
                            this@ClubTrackActivity,
                            arrayOf(timestamp.toString()),
                            false,
                            true,
                            true,
                            BizOperation.Priority.UI_PRIORITY,
                            scorecardDetailsListener)
                }
            }
            debug(
                "ClubTrackActivity", "mLongestDriveScorecardDetailsDTO " + scorecardDetailsState.value)
        }
    }

    /**
     * Passes the new configuration on to mClubTrackFragment, which onCreate creates and loads into
     * the chart container.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mClubTrackFragment.onActivityConfigurationChanged(newConfig)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Swallow ACTION_MULTIPLE key events
        if (event.action == 2) {
            return false
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Converts a height in dp to pixels with displayDensity and collapses the sheet (state 4 is
     * BottomSheetBehavior.STATE_COLLAPSED) so it rests at that height; for example 56 at density
     * 2.625 gives 147 px after truncation.
     */
    fun setBottomSheetPeekHeight(height: Float) {
        bottomSheetBehavior.peekHeight = (height * displayDensity).toInt()
        bottomSheetBehavior.state = 4
    }

    /**
     * Sets the club selector label from the ids the club picker returns: an empty list or the
     * single id "-1" reads as all clubs, one other id as one club, and several ids as the count
     * label, so ["4","7","9"] shows the count string with 3.
     */
    fun updateClubSelectionText(selectedClubIds: ArrayList<String>) {
        val safeBinding = binding
        if (selectedClubIds.isEmpty()) {
            error(
                "ClubTrackActivity",
                "updateClubSelectionText : no club selection returned.")
            safeBinding.clubSelector.text = getString(R.string.golf_lbl_all_clubs)
        } else if (selectedClubIds.size == 1) {
            if (selectedClubIds[0] == "-1") {
                safeBinding.clubSelector.text = getString(R.string.golf_lbl_all_clubs)
            } else {
                safeBinding.clubSelector.text = getString(R.string.golf_lbl_one_club)
            }
        } else {
            safeBinding.clubSelector.text = getString(R.string.golf_lbl_number_of_clubs, selectedClubIds.size)
        }
    }

    /**
     * Fills the three putting columns with whole percentages of puttingBucketSize: left for three
     * putts, fairway for two, right for one. For example 3 three-putts out of 20 gives 3*100/20 =
     * 15, shown as "15", and 7 of 30 gives 23.33, shown as "23".
     */
    override fun setViewBounds(
        puttingBucketSize: Int,
        threePuttCount: Int,
        twoPuttCount: Int,
        onePuttCount: Int
    ) {
        val safeBinding = binding

        // A zero count writes "0" directly, so no division happens for that column.
        val threePuttText = if (threePuttCount > 0) {
            String.format(
                java.util.Locale.getDefault(),
                "%d",
                (threePuttCount.toDouble() * 100 / puttingBucketSize.toDouble()).roundToInt())
        } else {
            "0"
        }
        safeBinding.leftAccuracyValue.text = threePuttText

        val twoPuttText = if (twoPuttCount > 0) {
            String.format(
                java.util.Locale.getDefault(),
                "%d",
                (twoPuttCount.toDouble() * 100 / puttingBucketSize.toDouble()).roundToInt())
        } else {
            "0"
        }
        safeBinding.fairwayAccuracyValue.text = twoPuttText

        val onePuttText = if (onePuttCount > 0) {
            String.format(
                java.util.Locale.getDefault(),
                "%d",
                (onePuttCount.toDouble() * 100 / puttingBucketSize.toDouble()).roundToInt())
        } else {
            "0"
        }
        safeBinding.rightAccuracyValue.text = onePuttText
    }

    /**
     * Redraws the shot-grade chart and its two counts for approach data, updates the
     * green-in-regulation figure, and stores the orientation details that onBucketClicked counts
     * later.
     */
    override fun updateStrokesGainedView(
        shotOrientationDetailDTOs: ArrayList<ShotOrientationDetailDTO>,
        approachAndChipShotStatDTO: ApproachAndChipShotStatDTO,
        strokesGained: Float,
        shotCompCount: Int,
        totalShotsCount: Int
    ) {
        // Kept in the companion so onBucketClicked can count shots per bucket; replacing it here
        // changes what later taps report.
        shotOrientationDetails = shotOrientationDetailDTOs
        val safeBinding = binding

        safeBinding.shotGrade.apply {
            strokesGained.roundToInt()
            mShotDistances = shotOrientationDetailDTOs
            maxDistance = shotCompCount
            minDistance = totalShotsCount
            // All eight buckets are replaced with new ShotGradeBucket instances before the redraw,
            // so nothing from the previous data set stays in them.
            for (index in 0..7) {
                mBuckets[index] = ShotGradeBucket()
            }
            invalidate()
        }

        val comparisonCountText =
            String.format(java.util.Locale.getDefault(), "%d", shotCompCount)
        safeBinding.maxApproach.text = comparisonCountText
        val comparisonTextSize = safeBinding.maxApproach.textSize
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value from spToPxLimited is applied as
        // pixels.
        safeBinding.maxApproach.setTextSize(
            0, AccessibilityUtility.spToPxLimited(this, comparisonTextSize, 1.1f))

        val approachCountText =
            String.format(java.util.Locale.getDefault(), "%d", totalShotsCount)
        safeBinding.minApproach.text = approachCountText
        val approachTextSize = safeBinding.minApproach.textSize
        safeBinding.minApproach.setTextSize(
            0, AccessibilityUtility.spToPxLimited(this, approachTextSize, 1.1f))

        val strokesGainedPercentageTextSize = safeBinding.shotGradeLabel.textSize
        safeBinding.shotGradeLabel.setTextSize(0, AccessibilityUtility.spToPxLimited(
            this, strokesGainedPercentageTextSize, 1.1f))

        // Visibility 4 is INVISIBLE, which keeps the counts' layout space, and 0 is VISIBLE; the
        // counts show again only when they were hidden in this way.
        if (shotOrientationDetailDTOs.isEmpty()) {
            safeBinding.maxApproach.visibility = 4
            safeBinding.minApproach.visibility = 4
        } else {
            if (safeBinding.maxApproach.visibility == 4) {
                safeBinding.maxApproach.visibility = 0
                safeBinding.minApproach.visibility = 0
            }
        }

        // Green-in-regulation percent, rounded to a whole number with a percent sign, so 42.6
        // becomes "43%"; a null value shows the no_value string instead.
        val gir = approachAndChipShotStatDTO.percentGreenInRegulation
        if (gir != null) {
            val percentGirString: String =
                String.format(java.util.Locale.getDefault(), "%d", gir.toFloat().roundToInt()) + "%"
            getBottomSheetBinding().girPercentage.text = percentGirString
        } else {
            getBottomSheetBinding().girPercentage.text =
                getString(R.string.no_value)
        }
    }

    /**
     * Shows the longest shot's card only when getShotDispersionDTO has a longestShot and that shot
     * has a holeShot; otherwise the compose view keeps its current content.
     */
    override fun onApproachReady() {
        val longestShotDTO = getShotDispersionDTO().longestShot

        longestShotDTO?.let { longestApproachShotDTO ->
            longestApproachShotDTO.holeShot?.let {
                // The longest shot's card goes into the bottom sheet's compose view (the job of
                // ClubTrackUpdateRunnable's mode 0).
                runOnUiThread {
                    getBottomSheetBinding().composeView.setContent {
                        ClubTrackRoundShots(longestApproachShotDTO, this@ClubTrackActivity)
                    }
                }
            }
        }
    }

    // The longest shot's scorecard is remembered by action 0, which then calls onPuttingReady.
    override fun updateLongestShotView() = Thread(ClubTrackDelayedAction(this, 0)).run()

    /**
     * A drive view update does the same as onDriveReady, which resets the club selector label to
     * all clubs.
     */
    override fun updateDriveView() = onDriveReady()

    /**
     * No work is done when drive data finishes loading.
     */
    override fun onDriveDataLoaded() {}

    override fun onDriveReady() {
        val driveAccuracyView = binding.clubSelector
        driveAccuracyView.text = getString(R.string.golf_lbl_all_clubs)
    }

    /**
     * Starts the scorecard details chain for timestamp at its cache stage.
     */
    override fun onPuttingReady() {
        debug(
            "ClubTrackActivity",
            "longest drive found, fetching scorecard details, $timestamp")
        fetchScorecardDetailsFromCache()
    }

    /**
     * Sets scorecardDetailsState to Loading before the cache lookup, so both listeners can tell
     * from a state still at Loading that no result arrived. While a cache lookup is pending its id
     * is not -1, so a second call does nothing.
     */
    fun fetchScorecardDetailsFromCache() {
        debug(
            "ClubTrackActivity",
            "Getting scorecard details from cache, $timestamp")
        if (scorecardDetailsCacheTaskId == -1L) {
            scorecardDetailsState.value = UiState.Loading
            scorecardDetailsCacheTaskId = ScorecardBizMgr.getInstance()
                .fetchScorecardDetailsFromCache(
                    this, null, timestamp, scorecardDetailsCacheListener)
        }
    }

    override fun onUnityInitialized() {
        // mInInitialized is set before updateSceneView so that switchScene passes its readiness
        // check and sets up the current scene.
        mInInitialized = true
        // The new thread only posts the call back to the UI thread, so the scene's translated
        // labels (ClubTrackActionFunction's first mode) are always sent from there.
        Thread {
            run {
                runOnUiThread { ClubTrackActionFunction(this@ClubTrackActivity, 0).invoke() }
            }
        }.start()
        updateSceneView(sceneName)
    }

    /**
     * Logs the readiness flag and scene name at error level and posts switchScene to the UI
     * thread, so callers on other threads can use it.
     */
    override fun updateSceneView(sceneName: String) {
        error(
            "ClubTrackActivity",
            "updateView() : isUnityInitialized ? : " + this.mInInitialized + " sceneName = " + sceneName)
        runOnUiThread { switchScene(sceneName) }
    }

    /**
     * The scene switch of ClubTrackUpdateRunnable's mode 1, through the bindings' named views: the
     * bottom sheet shows its root without its detail sections, the chart and drive labels show and
     * the no-ClubTrack layout hides. Once Unity is up, the scene changes and is set up with its
     * JSON (rebuilt from the club selection when clubs are chosen), and the chart title follows.
     * The runnable's per-tab layout (ClubTrackTabUpdater) stays with that pending split.
     */
    private fun switchScene(sceneName: String) {
        getBottomSheetBinding().root.visibility = View.VISIBLE
        getBottomSheetBinding().linearLayout.visibility = View.GONE
        getBottomSheetBinding().constraintLayout.visibility = View.GONE
        getBottomSheetBinding().contentLayout.visibility = View.GONE
        binding.noClubTrackLayout.visibility = View.INVISIBLE
        binding.driveLabels.visibility = View.VISIBLE
        binding.chart.visibility = View.VISIBLE
        // Before Unity is ready only the visibility changes take effect; the scene set-up waits
        // until onUnityInitialized calls updateSceneView again.
        if (!mInInitialized) {
            warn("ClubTrackActivity", "updateView() :  Unity is not ready cannot change scenes.")
            return
        }
        binding.clubSelector.visibility = View.VISIBLE
        setSceneName(sceneName)
        mClubTrackFragment.changeUnity3DScene(sceneName)
        val titleRes: Int = when (sceneName) {
            "PUTTING" -> {
                // Putting is set up with mPuttingJSON as held, with no club filtering.
                mClubTrackFragment.initializeUnity3DScene("PUTTING", mPuttingJSON)
                R.string.golf_lbl_on_the_green
            }
            "CHIPPING" -> {
                // A non-empty chip selection replaces mChippingJSON with a filtered build, so the
                // filter also holds for later switches; an empty selection keeps the JSON as held.
                if (chipClubSelectList.isNotEmpty()) mChippingJSON = getFilteredJson(chipClubSelectList, "CHIPPING", false)
                mClubTrackFragment.initializeUnity3DScene("CHIPPING", mChippingJSON)
                R.string.golf_lbl_around_the_green
            }
            "APPROACH" -> {
                // Same rule as chipping, using the approach selection, mApproachJSON and true as
                // the third argument to getFilteredJson.
                if (approachClubSelectList.isNotEmpty()) mApproachJSON = getFilteredJson(approachClubSelectList, "APPROACH", true)
                mClubTrackFragment.initializeUnity3DScene("APPROACH", mApproachJSON)
                R.string.golf_lbl_approach_green
            }
            "DRIVE" -> {
                // A drive selection is filtered through getFilteredDriveJson rather than
                // getFilteredJson.
                if (driveClubSelectList.isNotEmpty()) mDriveJSON = getFilteredDriveJson(driveClubSelectList)
                mClubTrackFragment.initializeUnity3DScene("DRIVE", mDriveJSON)
                R.string.golf_lbl_drive_accuracy_title
            }
            else -> {
                // An unknown scene is logged and gets the drive title, but no scene is set up.
                warn("ClubTrackActivity", "Scene Name not found : $sceneName")
                R.string.golf_lbl_drive_accuracy_title
            }
        }
        binding.chartTitle.text = getString(titleRes)
        binding.chartTitle.startAnimation(chartTitleAnimation)
    }

    /**
     * Shows a tooltip for a tapped shot-grade bucket: the share of the bucket's shots hit with
     * each club in safeClubTypeDTOs, plus the bucket's distance range, placed just above the tap
     * at x, y.
     */
    override fun onBucketClicked(
        x: Float,
        y: Float,
        safeClubTypeDTOs: HashSet<Long>,
        bucket: ShotGradeBucket,
        bucketStart: Int,
        bucketEnd: Int,
    ) {
        var number = 0
        // A bucket's end is inclusive only when it equals maxSampleSize, so the top bucket keeps
        // shots exactly at its end while other buckets leave that distance to the next one. With
        // buckets 0-50 and 50-100 and maxSampleSize 100, shots at 50 and at 100 both count in the
        // second bucket.
        val defaultSampleSize = maxSampleSize
        for (detail in shotOrientationDetails) {
            if (bucketEnd == defaultSampleSize) {
                if (detail.startingDistanceToHole >= bucketStart && detail.startingDistanceToHole <= bucketEnd) number++
            } else {
                if (detail.startingDistanceToHole >= bucketStart && detail.startingDistanceToHole < bucketEnd) number++
            }
        }

        // Each club adds "name (pct%); " to this string; a club with no share adds nothing.
        var fullClubString = ""
        if (number > 0) {
            val clubList =
                arrayListOf<PlayerClubDTO?>().apply {
                    // An id with no entry in mPlayerClubsById adds null, and the loop below skips
                    // it.
                    for (id in safeClubTypeDTOs) add(mPlayerClubsById[id])
                }
            for (clubDTO in clubList) {
                clubDTO?.let {
                    val clubName: String
                    val clubAbbrevNameResourceID =
                        GolfClubUtil.getClubAbbrevNameResId(it.clubTypeId)

                    // A club with no abbreviation resource gets the no-data name, but the same
                    // null check below leaves its share at 0, so it never shows in the tooltip.
                    if (clubAbbrevNameResourceID != null) {
                        clubName = getString(clubAbbrevNameResourceID)
                        val typeId = clubDTO.clubTypeId
                        info("ClubTrackActivity", "TouchEvent: ClubName in bucket = $clubName clubType : $typeId")
                    } else {
                        error(
                            "ClubTrackActivity",
                            "Could not find club abbrev name for clubTypeId = ${clubDTO.clubTypeId}")
                        clubName = getString(R.string.golf_lbl_no_data_available)
                    }
                    val clubTypeId = it.clubTypeId
                    val clubId = it.id
                    // The club looked up again by its own id; a shot counts for this club when its
                    // clubId matches that id as well as when its club type matches.
                    val standardizedClubDTO = clubId?.let { id -> mPlayerClubsById[id] }

                    var numberOfShotsWithClub = 0f
                    if (GolfClubUtil.getClubAbbrevNameResId(clubTypeId) != null) {
                        for (detail in shotOrientationDetails) {
                            if (bucketEnd == defaultSampleSize) {
                                if (!(detail.startingDistanceToHole >= bucketStart) || !(detail.startingDistanceToHole <= bucketEnd)) continue
                            } else {
                                if (!(detail.startingDistanceToHole >= bucketStart) || !(detail.startingDistanceToHole < bucketEnd)) continue
                            }
                            val playerClubDTO = mPlayerClubsById[detail.clubId]
                            if (playerClubDTO?.clubTypeId == clubTypeId
                                || standardizedClubDTO?.let { detail.clubId == it.id } == true
                            ) numberOfShotsWithClub += 1
                        }
                        // Share of the bucket's shots, so 3 of 4 gives 75, printed with %.0f as
                        // "75"; number is above 0 here because this code runs only when number >
                        // 0.
                        numberOfShotsWithClub =
                            numberOfShotsWithClub / number.toFloat() * 100
                    }

                    fullClubString += if (numberOfShotsWithClub > 0f) {
                        clubName + " (${
                            String.format("%.0f", numberOfShotsWithClub)
                        }%); "
                    } else ""
                }
            }

        }

        // The trailing "; " is cut from the last entry, so "7i (50%); 8i (50%); " becomes "7i
        // (50%); 8i (50%)"; an empty string means no club had a share, and the no-data label shows
        // instead.
        fullClubString = if (fullClubString.isEmpty()) {
            getString(R.string.golf_lbl_no_data_available)
        } else if (fullClubString.length > 2) {
            fullClubString.substring(0, fullClubString.length - 2)
        } else {
            fullClubString
        }

        val clubsString = resources.getString(R.string.golf_lbl_clubs)
        val rangeString = resources.getString(R.string.golf_lbl_distance_range)

        // Two lines of text: the club list, then the range as start-end, such as "50-100".
        val tooltipString =
            clubsString + ": " + fullClubString + "\n" + rangeString + ": " + bucketStart + "-" + bucketEnd
        customTextView.setText(tooltipString)

        popupWindow.contentView =
            customView

        // Measured with unbounded specs, so measuredWidth and measuredHeight give the content's
        // natural size for positioning before the popup is shown.
        customView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val screenWidth = window.decorView.width
        val popupWidth = customView.measuredWidth
        val popupHeight = customView.measuredHeight

        // The popup is centred on x and kept at least 5 px inside both screen edges. A width of
        // 300 at x 100 gives -50, which is raised to 5; on a 1080 px screen at x 1000 it gives
        // 850, and since 850+300 > 1080 it moves to 775.
        var xOffset = x.toInt() - popupWidth / 2
        if (xOffset < 5) {
            xOffset = 5
        }
        if (xOffset + popupWidth > screenWidth) {
            xOffset = screenWidth - popupWidth - 5
        }

        // The popup's bottom lands 2 px below y, so it sits just above the tap; gravity 0 is
        // Gravity.NO_GRAVITY, so the offsets are measured from the window's top left.
        val yOffset = y.toInt() - popupHeight + 2
        popupWindow.showAtLocation(binding.mainLayout, 0, xOffset, yOffset)

        // The arrow is centred horizontally on x, with its middle on the popup's bottom edge.
        binding.popupArrow.visibility = View.VISIBLE
        binding.popupArrow.x = x - binding.popupArrow.width / 2
        binding.popupArrow.y = (yOffset + popupHeight - binding.popupArrow.height / 2).toFloat()
    }

    /**
     * Records the club selection for the given scene and sets that scene up with json; for any
     * other scene no list changes, but sceneName and the set-up still do.
     */
    fun selectUnityScene(
        scene: String,
        json: String,
        clubIds: ArrayList<String>
    ) {
        when (scene) {
            "DRIVE" -> driveClubSelectList = clubIds
            "APPROACH" -> approachClubSelectList = clubIds
            "CHIPPING" ->
                chipClubSelectList = clubIds
        }
        sceneName = scene
        mClubTrackFragment.initializeUnity3DScene(sceneName, json)
    }

    /**
     * Handles the club picker result for request code 9999: with RESULT_OK the label is updated
     * and the current scene is rebuilt from JSON filtered to the chosen clubs, while other result
     * codes change nothing. The data must carry SELECTED_CLUB_IDS, because the !! throws when it
     * is missing; a PUTTING scene only reaches the logged else branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9999) {
            if (resultCode == Activity.RESULT_OK) {
                val selectedClubs: ArrayList<String> =
                    data?.extras?.getStringArrayList("SELECTED_CLUB_IDS")!!
                updateClubSelectionText(selectedClubs)
                when (sceneName) {
                    "APPROACH" -> {
                        approachClubSelectList = selectedClubs
                        selectUnityScene(
                            "APPROACH",
                            getFilteredJson(selectedClubs, "APPROACH", true),
                            selectedClubs)
                    }
                    "DRIVE" -> {
                        driveClubSelectList = selectedClubs
                        selectUnityScene(
                            "DRIVE",
                            getFilteredDriveJson(selectedClubs),
                            selectedClubs)
                    }
                    "CHIPPING" -> {
                        chipClubSelectList = selectedClubs
                        selectUnityScene(
                            "CHIPPING",
                            getFilteredJson(selectedClubs, "CHIPPING", false),
                            selectedClubs)
                    }
                    else -> error(
                        "ClubTrackActivity",
                        "onActivityResult: did not location mDefaultUnitySceneName  = " + sceneName
                    )
                }
            }
        }
    }

    /**
     * Starts the longest-drive cache lookup for timestamp, one at a time; the listener opens the
     * details screen when the lookup completes.
     */
    fun onClickLongestDriveScorecard(v: View) {
        debug("ClubTrackActivity", "onClickLongestDriveScorecard: $v")
        if (longestDriveTaskId == -1L) {
            longestDriveTaskId =
                ScorecardBizMgr.getInstance()
                    .getScorecardFromCache(
                        this, timestamp, longestDriveSummaryListener)
        }
    }

    fun openCTLearnMoreURL(v: View) {
        debug("ClubTrackActivity", "openCTLearnMoreURL: $v")
        WebUtil.openUrl(this, buyUrl)
    }

    /**
     * Builds the screen in an order later calls rely on: binding before any view access,
     * bottomSheetBehavior and displayDensity before peek-height changes, and the fragment before
     * the tab selection leads to updateSceneView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentFrame(R.layout.activity_clubtrack)

        binding = ActivityClubtrackBinding.bind(view)
        title = getString(R.string.golf_lbl_shot_overview)

        binding.apply {
            // Increase text size so that labels and buttons scale to larger font sizes as needed
            chartTitle.text =
                getString(R.string.golf_lbl_drive_accuracy_title)

            chartTitle.setTextSize(0, AccessibilityUtility.spToPxLimited(
                this@ClubTrackActivity, chartTitle.textSize, 1.5f))
            clubSelector.setTextSize(0, AccessibilityUtility.spToPxLimited(
                this@ClubTrackActivity, clubSelector.textSize, 1.5f))
            leftAccuracyLabel.setTextSize(0, AccessibilityUtility.spToPxLimited(
                this@ClubTrackActivity, leftAccuracyLabel.textSize, 1.5f))
            leftAccuracyValue.setTextSize(0, AccessibilityUtility.spToPxLimited(
                this@ClubTrackActivity, leftAccuracyValue.textSize, 1.5f))
            leftAccuracyPercent.setTextSize(0, AccessibilityUtility.spToPxLimited(
                this@ClubTrackActivity, leftAccuracyPercent.textSize, 1.5f))
            fairwayAccuracyLabel.setTextSize(0, AccessibilityUtility.spToPxLimited(
                this@ClubTrackActivity, fairwayAccuracyLabel.textSize, 1.5f))
            fairwayAccuracyValue.setTextSize(0, AccessibilityUtility.spToPxLimited(
                this@ClubTrackActivity, fairwayAccuracyValue.textSize, 1.5f))
            fairwayAccuracyPercent.setTextSize(0, AccessibilityUtility.spToPxLimited(
                this@ClubTrackActivity, fairwayAccuracyPercent.textSize, 1.5f))

            rightAccuracyLabel.setTextSize(0, AccessibilityUtility.spToPxLimited(
                this@ClubTrackActivity, rightAccuracyLabel.textSize, 1.5f))
            rightAccuracyValue.setTextSize(0, AccessibilityUtility.spToPxLimited(
                this@ClubTrackActivity, rightAccuracyValue.textSize, 1.5f))
            rightAccuracyPercent.setTextSize(0, AccessibilityUtility.spToPxLimited(
                this@ClubTrackActivity, rightAccuracyPercent.textSize, 1.5f))

            chartTitleAnimation = AnimationUtils.loadAnimation(this@ClubTrackActivity, android.R.anim.fade_in)
            chartTitle.startAnimation(chartTitleAnimation)

            popupBackground = ResourcesCompat.getDrawable(resources, R.drawable.popup_background, null)!!

            bottomSheetBehavior = BottomSheetBehavior.from(clubTrackActivityBottomSheet.root)
            displayDensity = resources.displayMetrics.density

            val view2 = setToolbarCustomContent(R.layout.clubtrak_navigation_layout)
            navigationLayoutBinding = ClubtrakNavigationLayoutBinding.bind(view2)

            shotGrade.setClickListener(this@ClubTrackActivity)
            // Visibility 4 is INVISIBLE and 0 is VISIBLE; the 8 set on the bottom sheet sections
            // is GONE, which also removes their layout space.
            shotGradeContainer.visibility = 4
            noClubTrackLayout.visibility = 4
            driveLabels.visibility = 0
            chart.visibility = 0

            getBottomSheetBinding().apply {
                chippingInformation.visibility = 8
                approachInformation.visibility = 8
                puttsInformation.visibility = 8
            }

            // Inflated with no parent, since it becomes the popup's content view in
            // onBucketClicked.
            customView = layoutInflater.inflate(android.R.layout.simple_list_item_1, null)
            customTextView = customView.findViewById<View>(android.R.id.text1) as TextView
            val customViewTextSize = customTextView.textSize
            customTextView.setTextSize(0, AccessibilityUtility.spToPxLimited(
                this@ClubTrackActivity, customViewTextSize, 1.2f))

            popupWindow = PopupWindow(
                this@ClubTrackActivity,
                null,
                android.R.attr.popupMenuStyle
            )
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup takes the measured size of
            // its text.
            popupWindow.width =
                -2
            popupWindow.height =
                -2
            popupWindow.setBackgroundDrawable(popupBackground)
            // With outside touches enabled and the popup focusable, a touch outside it dismisses
            // the tooltip.
            popupWindow.isOutsideTouchable = true
            popupWindow.isTouchable = true
            // Dismissing the tooltip hides its arrow (ClubTrackDismissListener's first mode).
            popupWindow.setOnDismissListener(ClubTrackDismissListener(this@ClubTrackActivity, 0))
            // With clipping off, the popup may extend past the window's edges.
            popupWindow.setClippingEnabled(false)
            popupWindow.isFocusable = true

            clubSelector.text = getString(R.string.golf_lbl_all_clubs)
            clubSelector.setOnClickListener(ClubTrackClickListener(this@ClubTrackActivity, 0))
            // The listener returns false, so key events on the sheet root go on to normal
            // handling.
            getBottomSheetBinding().root.setOnKeyListener { _, _, _ -> false }
            debug("ClubTrackActivity", "onCreate :...")

            // The fragment must exist before onConfigurationChanged, onWindowFocusChanged and
            // switchScene use it; loadFragment puts it in the chart container under the tag
            // ClubTrackFragment.
            mClubTrackFragment = ClubTrackFragment.newInstance()
            loadFragment(
                mClubTrackFragment,
                R.id.chart,
                false,
                "ClubTrackFragment")

            val highestPriority =
                BizOperation.Priority.UI_PRIORITY
            // Player clubs are loaded only when none are held yet, and mClubsRequestId == -1 keeps
            // a second request from starting while one is pending. The placeholder club gets id
            // -2.
            if (mPlayerClubsById.isEmpty()) {
                val unknownClubId = -2L
                mUnknownClub.id = unknownClubId
                mUnknownClub.name =
                    getString(R.string.club_type_unknown)
                if (mClubsRequestId == -1L) {
                    showLoadingIndicator(0, true)
                    mClubsRequestId =
                        PlayerBizMgr().fetchPlayerClubsFromCache(
                            activity,
                            highestPriority,
                            mFetchPlayerClubsListListener)
                }
            }

            // With exactly one scorecard summary, as launch arranges, dispersion JSON is requested
            // for that scorecard's id (-1L when the id is null) with -1 as the second argument;
            // otherwise the request passes 10 and no scorecard id (-1L). Results go to
            // mFetchPlayerDriveJsonListener.
            mDriveJsonRequestId =
                if (scorecardSummaries.size == 1) PlayerBizMgr().fetchPlayerShotDispersionJSON(
                    activity, -1, scorecardSummaries[0].id ?: -1L, highestPriority, mFetchPlayerDriveJsonListener)
                else PlayerBizMgr().fetchPlayerShotDispersionJSON(
                    activity, 10, -1L,
                    highestPriority,
                    mFetchPlayerDriveJsonListener)

            debug(
                "ClubTrackActivity",
                "bindTabs mIsDataReady : false mIsUnityInitialized : " + this@ClubTrackActivity.mInInitialized)
            // Only selections are handled, each by a new ClubTrackTabSelectedListener; unselect
            // and reselect are ignored, so tapping the current tab does nothing.
            navigationLayoutBinding.navigateTabs.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { ClubTrackTabSelectedListener(this@ClubTrackActivity).onTabSelected(it) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            // The drive tab is selected and sceneName is set to DRIVE directly, then the drive
            // view is switched whether or not the tab listener ran.
            val driveTab =
                navigationLayoutBinding.navigateTabs.getTabAt(0)
            driveTab?.select()

            sceneName = "DRIVE"
            info(
                "ClubTrackActivity",
                "onTabSelected: " + "DRIVE"
            )
            updateSceneView(sceneName)

            // Above a font scale of 1.5 the tabs use MODE_AUTO, which lets TabLayout choose
            // between a fixed and a scrollable layout.
            if (resources.configuration.fontScale > 1.5f) {
                navigationLayoutBinding.navigateTabs.tabMode = TabLayout.MODE_AUTO
            }
        }
    }

    /**
     * Inflates the help menu; its actionHelp item is handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_help, menu)
        return true
    }

    /**
     * The help item opens ClubTrackHelpActivity on the SHOT_OVERVIEW topic and consumes the event;
     * other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionHelp) {
            ClubTrackHelpActivity.start(
                activity, "SHOT_OVERVIEW", null)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Passes focus changes to the fragment, as configuration changes are passed above.
        mClubTrackFragment.onActivityWindowFocusChanged(hasFocus)
    }

    override fun onStart() {
        super.onStart()
        // A details fetch that onStop cancelled is restarted here, from the cache stage again.
        if (detailsFetchCancelled) {
            detailsFetchCancelled = false
            fetchScorecardDetailsFromCache()
        }
        val tabName = intent.getStringExtra(KEY_TAB_POSITION)
        debug(
            "ClubTrackActivity",
            "onStart - tab name from intent = $tabName")
        // A tab name in the intent selects the matching tab once; removing the extra afterwards
        // means a later onStart keeps whichever tab the user chose.
        if (tabName != null) {
            val tabIndex = tabIndexFor(tabName)
            val selectedTab = navigationLayoutBinding.navigateTabs.getTabAt(tabIndex)
            debug("ClubTrackActivity", "onStart - setting tab index to $tabIndex tabName = $tabName")
            selectedTab?.select()
            intent.removeExtra(KEY_TAB_POSITION)
        }
    }

    /**
     * Any operation still in flight is cancelled when the activity stops and its id is reset. A
     * cancelled scorecard details fetch is started again in onStart.
     */
    override fun onStop() {
        if (longestDriveTaskId != -1L) {
            BizOperationManager.instance.cancelOperation(longestDriveTaskId)
            longestDriveTaskId = -1L
        }
        if (scorecardDetailsTaskId != -1L) {
            BizOperationManager.instance.cancelOperation(scorecardDetailsTaskId)
            scorecardDetailsTaskId = -1L
            // Only the details stages set detailsFetchCancelled; a cancelled longest-drive lookup
            // is not restarted and needs another click.
            detailsFetchCancelled = true
        }
        if (scorecardDetailsCacheTaskId != -1L) {
            BizOperationManager.instance.cancelOperation(scorecardDetailsCacheTaskId)
            scorecardDetailsCacheTaskId = -1L
            detailsFetchCancelled = true
        }
        super.onStop()
    }

    /**
     * Companion fields are shared by every ClubTrackActivity instance and outlive any one of them;
     * scorecardDetailsState keeps its last value until the next fetch resets it to Loading.
     */
    companion object {

        /**
         * Intent extra naming the tab to open, set by launch and read once in onStart.
         */
        const val KEY_TAB_POSITION = "TAB_LABEL_KEY"

        /**
         * Tab positions in navigateTabs, in the order drive, approach, chipping, putting.
         */
        private const val TAB_DRIVE = 0

        private const val TAB_APPROACH = 1

        private const val TAB_CHIP = 2

        private const val TAB_PUTTING = 3

        /**
         * Starts the screen on tabName with the shared scorecardSummaries cut down to
         * longestDriveSummary alone, so onCreate takes its single-scorecard branch and requests
         * dispersion data for that scorecard only.
         */
        fun launch(
            context: FragmentActivity,
            tabName: String,
            longestDriveSummary: ScorecardSummaryDTO,
        ) {
            val goToClubTrack = Intent(context, ClubTrackActivity::class.java)
            goToClubTrack.putExtra(KEY_TAB_POSITION, tabName)
            BaseClubTrackActivity.scorecardSummaries.clear()
            BaseClubTrackActivity.scorecardSummaries.add(longestDriveSummary)
            context.startActivity(goToClubTrack)
        }

        /**
         * Maps a scene name to its tab index; unknown names fall back to the drive tab, so "PUTTS"
         * gives 0.
         */
        private fun tabIndexFor(tabId: String): Int {
            return when (tabId) {
                "DRIVE" -> TAB_DRIVE
                "APPROACH" -> TAB_APPROACH
                "CHIPPING" -> TAB_CHIP
                "PUTTING" -> TAB_PUTTING
                else -> TAB_DRIVE
            }
        }

        private var shotOrientationDetails: List<ShotOrientationDetailDTO> = emptyList()

        private var longestDriveSummary: ScorecardSummaryDTO? = null

        /**
         * Starts at Loading; the details listeners move it to Success or Error, and
         * fetchScorecardDetailsFromCache resets it to Loading.
         */
        val scorecardDetailsState =
            MutableStateFlow<UiState<ScorecardDetailsJsonDTO>>(UiState.Loading)

        /**
         * Set from the display metrics in onCreate and 0 until then, so setBottomSheetPeekHeight
         * would compute a peek height of 0 before onCreate.
         */
        private var displayDensity = 0.0f
    }
}
