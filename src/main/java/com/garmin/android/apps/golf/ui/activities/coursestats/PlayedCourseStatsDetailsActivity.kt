package com.garmin.android.apps.golf.ui.activities.coursestats

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.CourseStatsBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardBizMgr
import com.garmin.android.apps.golf.databinding.ActivityPlayedCourseStatsDetailsBinding
import com.garmin.android.apps.golf.databinding.CourseStatsNavigationtabLayoutBinding
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseSnapshotPlayerDTO
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseStatsDTO
import com.garmin.android.apps.golf.dto.gcs.coursestats.RoundTypeStatsDTO
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Stats of one played course: the course name as title, the course layout version the stats are
 * for in the header, and the stats of that version, fetched once per version and kept by its
 * position in the version list.
 */
class PlayedCourseStatsDetailsActivity : BaseGolfActivity() {

    lateinit var binding: ActivityPlayedCourseStatsDetailsBinding

    var courseName: String? = null
    var selectedCourse: CourseSnapshotPlayerDTO? = null
    var courseGlobalId: Int? = null
    var availableCourseLayoutVersions: ArrayList<CourseLayoutVersionDTO> = ArrayList()
    var courseStatsByIndex: Array<CourseStatsDTO?> = emptyArray()
    var selectedCourseLayoutVersion: CourseLayoutVersionDTO? = null
    var pendingCourseLayoutVersion: CourseLayoutVersionDTO? = null
    var selectedCourseStats: CourseStatsDTO? = null
    var versionChangeDialog: Dialog? = null
    var courseStatsOpId = -1L

    /** The round-type tabs (18 holes / Front 9 / Back 9), see [PlayedCourseStatsTabListener]. */
    lateinit var navigationLayoutBinding: CourseStatsNavigationtabLayoutBinding
    var selectedTabPosition: Int = 0
    var selectedTabTag: String? = null
    /** The layout version last shown on each tab position, also handed to the course scorecards. */
    var courseVersionTabMap: HashMap<Int, CourseLayoutVersionDTO?> = HashMap()
    /** Stats of the selected round type within [selectedCourseStats]. */
    var roundTypeStats: RoundTypeStatsDTO? = null
    /** The version to go back to when a version change is declined. */
    var fallbackVersion: CourseLayoutVersionDTO? = null
    var dialog: DialogFragment? = null
    /** Details of the scorecard fetched by [fetchScorecard], read by [PlayedCourseStatsSummaryRedirect]. */
    var scorecardDetailsJson: ScorecardDetailsJsonDTO? = null
    var scorecardDetailsOpId = -1L

    /** The from-date of the stats request: the selected version's release date, or all versions. */
    val courseStatsRequestParams: String
        get() = selectedCourseLayoutVersion?.releaseDate?.toString() ?: "ALL"

    /** Only the running request's calls count; a replaced request's late calls are dropped. */
    private val courseStatsListener = object : BizOperation.BizOperationResultListener<CourseStatsDTO> {
        override fun onComplete(requestId: Long, status: BizOperation.OperationStatus) {
            if (requestId != courseStatsOpId) return
            courseStatsOpId = -1L
            hideLoadingIndicator(0)
            // A failed request offers a retry; declining keeps the fallback version.
            if (status != BizOperation.OperationStatus.SUCCESS) {
                showErrorDialog(status, PlayedCourseStatsSnapshotDialogListener(this@PlayedCourseStatsDetailsActivity))
            }
        }

        override fun onResults(requestId: Long, source: BizOperation.ResultSource, resultData: CourseStatsDTO) {
            if (requestId != courseStatsOpId) return
            selectedCourseStats = resultData
            roundTypeStats = selectedTabTag?.let { roundTypeStatsFor(it) } ?: resultData.roundTypeStats?.firstOrNull()
            if (selectedTabTag == null) {
                setUpRoundTypeTabs(resultData)
            }
            refreshCourseStats()
        }
    }

    /** Keeps the fetched scorecard details, then opens them as a golf activity summary. */
    private val scorecardDetailsListener = object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(requestId: Long, status: BizOperation.OperationStatus) {
            if (requestId != scorecardDetailsOpId) return
            scorecardDetailsOpId = -1L
            hideLoadingIndicator(0)
            // A failed fetch offers a retry instead of opening the summary.
            if (status != BizOperation.OperationStatus.SUCCESS && scorecardDetailsJson == null) {
                showErrorDialog(status, PlayedCourseStatsScorecardDialogListener(this@PlayedCourseStatsDetailsActivity))
                return
            }
            lifecycleScope.launch { PlayedCourseStatsSummaryRedirect(this@PlayedCourseStatsDetailsActivity).redirect(this) }
        }

        override fun onResults(requestId: Long, source: BizOperation.ResultSource, resultData: Any) {
            if (requestId != scorecardDetailsOpId) return
            scorecardDetailsJson = resultData as ScorecardDetailsJsonDTO
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityPlayedCourseStatsDetailsBinding.bind(
            setContentFrame(R.layout.activity_played_course_stats_details)
        )
        intent.extras?.let { extras ->
            courseName = extras.getString(EXTRA_COURSE_NAME)
            selectedCourse = extras.getParcelable(EXTRA_COURSE_SNAPSHOT)
            extras.getParcelableArrayList<CourseLayoutVersionDTO>(EXTRA_COURSE_LAYOUT_VERSIONS)?.let {
                availableCourseLayoutVersions = it
            }
            courseGlobalId = if (extras.containsKey(EXTRA_COURSE_GLOBAL_ID)) extras.getInt(EXTRA_COURSE_GLOBAL_ID) else null
        }
        courseStatsByIndex = arrayOfNulls(availableCourseLayoutVersions.size)
        selectedCourseLayoutVersion = availableCourseLayoutVersions.firstOrNull()
        courseName?.let { setToolbarTitle(it) }
        navigationLayoutBinding = CourseStatsNavigationtabLayoutBinding.bind(binding.navigationLayout)
        navigationLayoutBinding.navigateTabs.isGone = true
        navigationLayoutBinding.navigateTabs.addOnTabSelectedListener(PlayedCourseStatsTabListener(this))
        findViewById<View>(R.id.course_scorecards_button).setOnClickListener(StatsNavigationClickListener(this, 0))
        findViewById<View>(R.id.where_are_my_stats_button).setOnClickListener(StatsNavigationClickListener(this, 1))
        refreshCourseStats()
        loadCourseStats(courseGlobalId, courseStatsRequestParams)
    }

    /** Fetches the stats of the course for the given from-date; a running request is cancelled. */
    fun loadCourseStats(courseGlobalId: Int?, fromDate: String) {
        if (courseStatsOpId != -1L) {
            BizOperationManager.instance.cancelOperation(courseStatsOpId)
        }
        showLoadingIndicator(0)
        courseStatsOpId = CourseStatsBizMgr.instance.getCourseStatsForUserAndCourse(
            this,
            courseGlobalId,
            selectedCourse?.backNineCourseGlobalId,
            selectedCourse?.courseSnapshotId,
            fromDate,
            IMAGE_SIZE,
            courseStatsListener
        )
    }

    /** Opens the scorecard of the selected round type's longest drive. */
    fun onScorecardReferenceClick() {
        fetchScorecard(this, roundTypeStats?.longestDrive?.shots?.firstOrNull()?.scorecardId)
    }

    private fun showErrorDialog(status: BizOperation.OperationStatus, listener: ErrorDialogFragment.ButtonClickListener) {
        dialog?.dismiss()
        dialog = ErrorDialogFragment.forStatus(status, -1).apply {
            buttonClickListener = listener
            show(supportFragmentManager, "ErrorDialogFragment")
        }
    }

    /** The stats of the given round type (ALL_18_HOLES, FRONT_9_HOLES, BACK_9_HOLES) in the selected stats. */
    fun roundTypeStatsFor(roundType: String): RoundTypeStatsDTO? =
        selectedCourseStats?.roundTypeStats?.firstOrNull { it.statsRoundType == roundType }

    /** The available layout version with the latest release date. */
    fun mostRecentVersion(): CourseLayoutVersionDTO? =
        availableCourseLayoutVersions.maxByOrNull { it.releaseDate?.millis ?: Long.MIN_VALUE }

    /**
     * Names and tags the layout's round-type tabs after the round types the stats hold (18 holes,
     * front 9, back 9, in that order), as the course scorecards screen does; they show when there
     * are two or more, the unused third one removed.
     */
    private fun setUpRoundTypeTabs(stats: CourseStatsDTO) {
        val tabs = navigationLayoutBinding.navigateTabs
        val roundTypes = listOf(
            "ALL_18_HOLES" to R.string.golf_round_type_all_holes,
            "FRONT_9_HOLES" to R.string.golf_round_type_front_9,
            "BACK_9_HOLES" to R.string.golf_round_type_back_9
        ).filter { (type, _) -> stats.roundTypeStats?.any { it.statsRoundType == type } == true }
        if (roundTypes.size < 2) return
        roundTypes.forEachIndexed { index, (type, label) ->
            tabs.getTabAt(index)?.apply {
                text = getString(label)
                tag = type
            }
        }
        if (roundTypes.size == 2) {
            tabs.removeTabAt(2)
        }
        tabs.isVisible = true
        binding.navigationLayout.isVisible = true
    }

    /**
     * Shows the selected version in the header and below it the selected stats: the course, its par and the
     * selected round type's rounds, average score, putts per hole, greens in regulation and fairways hit.
     */
    fun refreshCourseStats() {
        binding.statsHeader.courseVersionDetails.text =
            selectedCourseLayoutVersion?.releaseDate?.toString("yyyy-MM-dd") ?: getString(R.string.no_value)
        val stats = selectedCourseStats
        val roundType = roundTypeStats
        val percent = getString(R.string.percent)
        binding.courseStatsSummary.text = if (stats != null) {
            listOfNotNull(
                stats.courseName,
                stats.par?.let { getString(R.string.golf_course_total_par_label, it.toString()) },
                roundType?.roundsPlayedCount?.let { "${getString(R.string.golf_lbl_rounds)} $it" },
                roundType?.avgScore?.let { "${getString(R.string.golf_lbl_average)} ${it.roundToInt()}" },
                roundType?.avgPuttsPerHole?.let { "${getString(R.string.golf_lbl_putts)} ${String.format("%.2f", it)}" },
                roundType?.avgGir?.let { "${getString(R.string.golf_detail_scorecard_gir)} ${it.roundToInt()}$percent" },
                roundType?.percentFairwayHit?.let { "${getString(R.string.golf_detail_scorecard_fairways)} ${it.roundToInt()}$percent" }
            ).joinToString("\n")
        } else {
            courseName.orEmpty()
        }
        // The selected round type's longest drive, in its card below the summary.
        if (stats != null) {
            lifecycleScope.launch { updateLongestDriveShotsMapView(this@PlayedCourseStatsDetailsActivity) }
        }
    }

    companion object {
        const val EXTRA_COURSE_NAME = "extra.course.name"
        const val EXTRA_COURSE_SNAPSHOT = "extra.course.snapshot"
        const val EXTRA_COURSE_LAYOUT_VERSIONS = "extra.course.layout.versions"
        const val EXTRA_COURSE_GLOBAL_ID = "extra.course.global.id"
        private const val IMAGE_SIZE = "IMG_1242X1920"

        /** Fetches the details of the given scorecard; a null id fetches nothing. */
        @JvmStatic
        fun fetchScorecard(activity: PlayedCourseStatsDetailsActivity, scorecardId: Long?) {
            if (scorecardId == null || activity.scorecardDetailsOpId != -1L) return
            activity.scorecardDetailsJson = null
            activity.showLoadingIndicator(0)
            activity.scorecardDetailsOpId = ScorecardBizMgr.getInstance().fetchScorecardDetailsStoreInCacheAndConvertToDTO(
                activity,
                arrayOf(scorecardId.toString()),
                false,
                false,
                false,
                BizOperation.Priority.UI_PRIORITY,
                activity.scorecardDetailsListener
            )
        }

        @JvmStatic
        fun start(
            context: Context,
            courseName: String?,
            selectedCourse: CourseSnapshotPlayerDTO?,
            layoutVersions: ArrayList<CourseLayoutVersionDTO>,
            courseGlobalId: Int?
        ) {
            val intent = Intent(context, PlayedCourseStatsDetailsActivity::class.java)
                .putExtra(EXTRA_COURSE_NAME, courseName)
                .putExtra(EXTRA_COURSE_SNAPSHOT, selectedCourse)
                .putParcelableArrayListExtra(EXTRA_COURSE_LAYOUT_VERSIONS, layoutVersions)
            courseGlobalId?.let { intent.putExtra(EXTRA_COURSE_GLOBAL_ID, it) }
            context.startActivity(intent)
        }
    }
}
