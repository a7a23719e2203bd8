package com.garmin.android.apps.golf.firebase

import android.os.Bundle
import com.garmin.android.apps.golf.GarminGolfApplication
import com.google.firebase.analytics.FirebaseAnalytics

/** The screens whose views are logged to analytics, as screen_view events named after the constant. */
enum class ScreenViewAnalytics {
    ActivityLiveRoundEditScorecard,
    ActivityLiveRoundEndRoundSummary,
    ActivityLiveRoundGoToHole,
    ActivityLiveRoundInitialView,
    ActivityLiveRoundLeaderboard,
    ActivityLiveRoundMenu,
    ActivityLiveRoundScorecard,
    ActivityRoundSettings,
    ActivitySelectACourse,
    ActivitySelectTeeBox,
    ShotMapAddShot,
    ShotMapGoToHole,
    ShotMapInitialView,
    ShotMapLegend,
    ShotMapShotList,
    TournamentRoundSettings,
    TournamentRoundSettings9x9,
    TournamentSelectTeeBox,
    TournamentSelectTeeBox9x9,
    ;

    companion object {
        /** Logs that [screen] was shown, with [screenClass] the screen that shows it. */
        @JvmStatic
        fun logScreenView(screen: ScreenViewAnalytics, screenClass: String?) {
            val params = Bundle()
            params.putString("screen_name", screen.name)
            params.putString("screen_class", screenClass)
            FirebaseAnalytics.getInstance(GarminGolfApplication.getAppContext()).logEvent("screen_view", params)
        }
    }
}
