package com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack

import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn
import com.google.android.material.tabs.TabLayout

class ClubTrackTabSelectedListener(private val activity: ClubTrackActivity) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val pos = tab.position
        // Tabs 0 to 3 map to scene names in order. Any other position falls back to DRIVE.
        val baseName: String = when (pos) {
            0 -> "DRIVE"
            1 -> "APPROACH"
            2 -> "CHIPPING"
            3 -> "PUTTING"
            else -> "DRIVE"
        }
        // Stored before the readiness check, so the chosen scene is kept even when the view update
        // is skipped.
        activity.sceneName = baseName;

        if (activity.unityInitialized) {
            info("ClubTrackActivity", "onTabSelected: ${activity.sceneName}")
            activity.updateSceneView(activity.sceneName)

        } else {
            warn("ClubTrackActivity", "Unity not ready yet. Ignoring Tab selection!")

        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
