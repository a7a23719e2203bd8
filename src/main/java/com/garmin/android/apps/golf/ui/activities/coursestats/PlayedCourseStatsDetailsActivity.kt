package com.garmin.android.apps.golf.ui.activities.coursestats

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.CourseStatsBizMgr
import com.garmin.android.apps.golf.databinding.ActivityPlayedCourseStatsDetailsBinding
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseSnapshotPlayerDTO
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseStatsDTO
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager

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

    /** The from-date of the stats request: the selected version's release date, or all versions. */
    val courseStatsRequestParams: String
        get() = selectedCourseLayoutVersion?.releaseDate?.toString() ?: "ALL"

    /** Only the running request's calls count; a replaced request's late calls are dropped. */
    private val courseStatsListener = object : BizOperation.BizOperationResultListener<CourseStatsDTO> {
        override fun onComplete(requestId: Long, status: BizOperation.OperationStatus) {
            if (requestId != courseStatsOpId) return
            courseStatsOpId = -1L
            hideLoadingIndicator(0)
        }

        override fun onResults(requestId: Long, source: BizOperation.ResultSource, resultData: CourseStatsDTO) {
            if (requestId != courseStatsOpId) return
            selectedCourseStats = resultData
            refreshCourseStats()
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

    /** Shows the selected version in the header and the selected stats below it. */
    fun refreshCourseStats() {
        binding.statsHeader.courseVersionDetails.text =
            selectedCourseLayoutVersion?.releaseDate?.toString("yyyy-MM-dd") ?: getString(R.string.no_value)
        val stats = selectedCourseStats
        binding.courseStatsSummary.text = if (stats != null) {
            listOfNotNull(stats.courseName, stats.par?.let { getString(R.string.golf_course_total_par_label, it.toString()) })
                .joinToString("\n")
        } else {
            courseName.orEmpty()
        }
    }

    companion object {
        const val EXTRA_COURSE_NAME = "extra.course.name"
        const val EXTRA_COURSE_SNAPSHOT = "extra.course.snapshot"
        const val EXTRA_COURSE_LAYOUT_VERSIONS = "extra.course.layout.versions"
        const val EXTRA_COURSE_GLOBAL_ID = "extra.course.global.id"
        private const val IMAGE_SIZE = "IMG_1242X1920"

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
