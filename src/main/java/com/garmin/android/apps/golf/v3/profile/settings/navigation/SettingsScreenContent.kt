package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.actions.ActionRunner
import com.garmin.android.apps.golf.v3.profile.settings.SettingsScreen
import com.garmin.android.apps.golf.v3.ui.common.addStandardNavPadding

internal class SettingsScreenContent(
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(composableContext: AnimatedContentScope, entry: NavBackStackEntry) {
        // LocalContext can only be read during composition, so it is captured here for the click
        // lambdas, which run later outside composition.
        val context = LocalContext.current

        Box(
            modifier = Modifier.Companion.addStandardNavPadding(), contentAlignment = Alignment.Companion.TopStart
        ) {
            // Settings screens inside this graph go through navController and join its back stack.
            // Connected apps, app permissions and the ICP licence are started through
            // app.ui.actions.ActionRunner with the captured context instead, so they never enter
            // this back stack.
            SettingsScreen(
                onNavigateToDownloadCourse = navController::navigateToEditCourseScreen,
                onNavigateToNotifications = navController::navigateToNotifications,
                onNavigateToVirtualCaddieSettings = navController::navigateToVirtualCaddie,
                onNavigateToSystemOfMeasurement = navController::navigateToSystemOfMeasurement,
                onNavigateToInstantKeyboard = navController::navigateToInstantInputSetting,
                onNavigateToConnectedApps = ActionRunner(context, 22),
                onNavigateToAppPermission = ActionRunner(context, 23),
                onNavigateToAccessibility = navController::navigateToAccessibilitySettings,
                onNavigateToHelpSupport = navController::navigateToHelpSupport,
                onNavigateToLegal = navController::navigateToLegal,
                onClickIcpLicense = ActionRunner(context, 24),
                // The screen shows no check-for-updates row, so this callback is never called.
                onClickCheckForUpdates = {},
                onNavigateToDeveloperSettings = navController::navigateToDeveloperSetting,
            )
        }
    }
}
