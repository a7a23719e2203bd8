/*
 * Reacts to round-type tab changes by saving the outgoing tab's layout version and stats,
 * switching roundTypeStats by tab tag, then restoring the new tab's version. If the stats for that
 * version were already loaded, it shows them; otherwise it loads them. The activity holds all of
 * this state, and the listener reads and writes it in a fixed order.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.info
import com.google.android.material.tabs.TabLayout

/**
 * Listens for the round-type tab selection (18 holes / Front 9 / Back 9) and shows the course stats
 * of the layout version remembered for the selected tab.
 */
class PlayedCourseStatsTabListener(
    private val activity: PlayedCourseStatsDetailsActivity
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // selectedTabPosition still refers to the tab being left here, so this records that tab's
        // version before the position is overwritten below.
        activity.courseVersionTabMap[activity.selectedTabPosition] = activity.selectedCourseLayoutVersion
        // Caches the current stats under their version's index so that returning to this version
        // skips a reload.
        activity.courseStatsByIndex[activity.availableCourseLayoutVersions.indexOf(activity.selectedCourseLayoutVersion)] = activity.selectedCourseStats
        when (tab!!.tag) {
            "ALL_18_HOLES" -> {
                activity.roundTypeStats = activity.roundTypeStatsFor("ALL_18_HOLES")
                info("PlayedCourseStats", "onTabSelected : 18 holes")
            }

            "FRONT_9_HOLES" -> {
                activity.roundTypeStats = activity.roundTypeStatsFor("FRONT_9_HOLES")
                info("PlayedCourseStats", "onTabSelected : Front 9 holes")
            }

            "BACK_9_HOLES" -> {
                activity.roundTypeStats = activity.roundTypeStatsFor("BACK_9_HOLES")
                info("PlayedCourseStats", "onTabSelected : Back 9 holes")
            }

            else -> {
                info("PlayedCourseStats", "onTabSelected : UNKNOWN TAG. Fix me developer. Tag = ${tab.tag}")
            }
        }
        // Position and tag are updated only after the outgoing tab's state has been saved above.
        activity.selectedTabTag = tab.tag.toString()
        activity.selectedTabPosition = tab.position
        // A tab seen before gets its remembered version back. A tab seen for the first time gets
        // mostRecentVersion().
        activity.selectedCourseLayoutVersion = if (activity.courseVersionTabMap.containsKey(activity.selectedTabPosition)) {
            activity.courseVersionTabMap[activity.selectedTabPosition]
        } else {
            activity.mostRecentVersion()
        }
        debug("PlayedCourseStats", "mostRecentVersion=${activity.mostRecentVersion()}")
        val indexOfSelectedVersion = activity.availableCourseLayoutVersions.indexOf(activity.selectedCourseLayoutVersion)
        // Reuse stats already loaded for this version, otherwise fetch them
        val memoized = activity.courseStatsByIndex[indexOfSelectedVersion]
        // When nothing is cached for this version, the stats are fetched using the current
        // selection's courseGlobalId. Otherwise the cached stats are reused and only the display
        // is refreshed.
        if (memoized == null) {
            activity.loadCourseStats(activity.selectedCourseStats?.courseGlobalId, activity.courseStatsRequestParams)
        } else {
            activity.selectedCourseStats = memoized
            activity.refreshCourseStats()
        }
    }

    /**
     * Saving the outgoing tab's state happens in onTabSelected instead, because it reads the old
     * position before it is updated.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // do nothing
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // do nothing
    }
}
