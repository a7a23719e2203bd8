/*
 * Handles taps on the course stats navigation controls. Action 0 launches the course scorecards
 * screen for a result, carrying the selected stats, course IDs, layout versions and a starting
 * tab. Any other action just opens the stats explanation screen. Every value is read from the
 * activity at click time, so the listener keeps no state beyond the activity and the action.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import com.garmin.android.apps.golf.util.debug

/**
 * Action 0 opens the course scorecards; any other action opens [WhereAreMyStatsActivity].
 */
class StatsNavigationClickListener(
    private val activity: PlayedCourseStatsDetailsActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                debug("PlayedCourseStats", activity.selectedCourseStats.toString())
                // When the tab strip is hidden, FRONT_9_HOLES maps to 1 and BACK_9_HOLES maps to
                // 2. ALL_18_HOLES, unknown types and missing stats all map to 0; for example, a
                // first entry of BACK_9_HOLES opens tab 2.
                val initialSelectedTabPosition = if (activity.navigationLayoutBinding.navigateTabs.isGone) {

                    // Without tabs, the initial tab follows the round type of the first stats entry.
                    activity.selectedCourseStats?.roundTypeStats?.firstOrNull()?.statsRoundType?.let { statsRoundType ->
                        when (statsRoundType) {
                            "FRONT_9_HOLES" -> 1
                            "BACK_9_HOLES" -> 2
                            "ALL_18_HOLES" -> 0
                            else -> 0
                        }
                    } ?: 0
                } else {
                    // Otherwise the tab currently selected on this screen is carried over
                    // directly.
                    activity.navigationLayoutBinding.navigateTabs.selectedTabPosition
                }
                // Request code 102 identifies this launch when the result comes back to the
                // activity's onActivityResult.
                activity.startActivityForResult(
                    Intent(activity, CourseScorecardsActivity::class.java).apply {
                        putExtra("EXTRA_COURSESTATS_DTO", activity.selectedCourseStats)
                        putExtra("EXTRA_COURSE_GLOBAL_ID", activity.courseGlobalId)
                        putExtra("EXTRA_BACK_NINE_GLOBAL_ID", activity.selectedCourse?.backNineCourseGlobalId)
                        putExtra("EXTRA_COURSE_SNAPSHOT_ID", activity.selectedCourse?.courseSnapshotId)
                        putExtra("EXTRA_COURSESTATS_INITIAL_SELECTED_TAB", initialSelectedTabPosition)
                        putExtra("EXTRA_SELECTED_COURSE_VERSION", activity.selectedCourseLayoutVersion)
                        putParcelableArrayListExtra("EXTRA_AVAILABLE_COURSE_VERSION_LIST", activity.availableCourseLayoutVersions)

                        // Bundle up the map of course versions per tab.
                        val courseVersionTabMapBundle = Bundle().apply {
                            putSerializable("EXTRA_COURSESTATS_COURSE_VERSION_TAB_MAP", activity.courseVersionTabMap)
                        }
                        putExtra("EXTRA_COURSESTATS_COURSE_VERSION_TAB_MAP", courseVersionTabMapBundle)
                        debug("CourseScorecardActivity", activity.selectedCourseStats?.roundTypeStats.toString())
                    },
                    102
                )
            }
            else -> {
                activity.startActivity(
                    Intent(activity, WhereAreMyStatsActivity::class.java)
                )
            }
        }
    }
}
