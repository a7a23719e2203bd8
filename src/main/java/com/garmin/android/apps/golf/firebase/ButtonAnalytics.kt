package com.garmin.android.apps.golf.firebase

import android.os.Bundle
import com.garmin.android.apps.golf.GarminGolfApplication
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The buttons and toggles whose taps are logged to analytics. Each tap is an event named after the
 * constant, carrying the screen it was made on and, where the button has one, its new value.
 */
enum class ButtonAnalytics {
    LiveRoundAllowLocationAccess,
    LiveRoundDeclineLocationAccess,
    LiveRoundExcludeScoreFromStats,
    LiveRoundGreenViewToggle,
    LiveRoundHoleViewToggle,
    LiveRoundResetOrientation,
    LiveRoundShareScorecardPicker,
    LiveRoundShowScoreToggle,
    LiveRoundToggleCourseView,
    LiveRoundToggleDefault,
    LiveRoundToggleElevation,
    LiveRoundToggleSatellite,
    LiveRoundToggleSlope,
    LiveRoundTournamentModeToggle,
    ShotMapGreenViewAddShotEndFlow,
    ShotMapGreenViewAddShotStartFlow,
    ShotMapGreenViewDeleteShot,
    ShotMapGreenViewEditShotLocation,
    ShotMapGreenViewGreenContourDefault,
    ShotMapGreenViewGreenContourElevation,
    ShotMapGreenViewGreenContourSlope,
    ShotMapGreenViewMapTypeCourseView,
    ShotMapGreenViewMapTypeSatellite,
    ShotMapGreenViewResetInitialOrientation,
    ShotMapHoleViewAddShotEndFlow,
    ShotMapHoleViewAddShotStartFlow,
    ShotMapHoleViewEditShotLocation,
    ShotMapHoleViewGreenContourDefault,
    ShotMapHoleViewGreenContourElevation,
    ShotMapHoleViewGreenContourSlope,
    ShotMapHoleViewMapTypeCourseView,
    ShotMapHoleViewMapTypeSatellite,
    ShotMapHoleViewResetInitialOrientation,
    ShotMapsHoleViewDeleteShot,
    StartActivitySelectCourseAllowLocation,
    StartActivitySelectCourseDeclineLocation,
    StartActivitySelectCourseDownloadFailed,
    StartActivitySelectCourseDownloadPressed,
    StartActivitySelectCourseDownloadRetryPressed,
    StartActivityStartRound,
    StartActivityStartTournament9x9Play18,
    StartActivityStartTournament9x9Play9,
    StartActivityTournament,
    StartActivityTournament9x9,
    ;

    companion object {
        /** Logs a tap on [button] made on [screenName]; [value] (a toggle's new state, an error code) is added when not null. */
        @JvmStatic
        fun logEvent(button: ButtonAnalytics, screenName: String?, value: Any?) {
            val params = Bundle()
            params.putString("screen_name", screenName)
            value?.let { params.putString("value", it.toString()) }
            FirebaseAnalytics.getInstance(GarminGolfApplication.getAppContext()).logEvent(button.name.take(40), params)
        }
    }
}
