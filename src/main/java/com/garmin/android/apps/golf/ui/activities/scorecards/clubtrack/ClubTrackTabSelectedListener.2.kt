package com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack

import com.google.android.material.tabs.TabLayout

/**
 * Listener switching the ClubTrack performance statistics between the "all", "group" and
 * "connections" rankings when a tab is selected.
 */
class ClubTrackTabSelectedListener(private val activity: ClubTrackPerformanceStatsActivity) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Positions 0, 1 and 2 map to ranking keys in tab order; any other position leaves the
        // category unchanged.
        when (tab.position) {
            0 -> activity.updateRankingCategory("all")
            1 -> activity.updateRankingCategory("group")
            2 -> activity.updateRankingCategory("connections")
        }
    }

    /**
     * Only a new selection changes the ranking, so leaving or reselecting a tab does nothing.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
