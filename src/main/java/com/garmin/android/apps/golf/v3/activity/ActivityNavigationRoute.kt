package com.garmin.android.apps.golf.v3.activity

import android.app.Activity
import android.content.Context
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.activity.navigation.activityRoundSettingScreen
import com.garmin.android.apps.golf.v3.activity.navigation.fullLeaderboardScreen
import com.garmin.android.apps.golf.v3.activity.navigation.fullScorecardScreen
import com.garmin.android.apps.golf.v3.activity.navigation.golfActivityDetailsScreen
import com.garmin.android.apps.golf.v3.activity.navigation.viewShotsMapScreen

/**
 * The graph of a stand-alone activity details screen: the details page (its start destination)
 * and the pages it navigates to. Leaving the details page finishes the activity.
 */
fun NavGraphBuilder.activityNavigationRoute(
    navHostController: NavHostController,
    activityLaunchData: ActivityLaunchData,
    windowSizeClass: WindowSizeClass,
    activity: Activity,
    context: Context
) {
    golfActivityDetailsScreen(navHostController, activityLaunchData) { activity.finish() }
    fullScorecardScreen(navHostController)
    fullLeaderboardScreen(navHostController)
    viewShotsMapScreen(navHostController, windowSizeClass)
    activityRoundSettingScreen(navHostController)
}
