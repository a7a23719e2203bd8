/*
 * Registers two composable destinations in the caller's graph: the notifications screen, which can
 * push the smart notifications screen, and the smart notifications screen itself. Both leave by
 * popping the shared controller's back stack.
 */
package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.v3.profile.settings.notifications.NotificationsScreen
import com.garmin.android.apps.golf.v3.profile.settings.notifications.SmartNotificationsScreen

fun NavGraphBuilder.notificationsScreen(
    navController: NavController
) {
    composable(route = "notifications_route") {
        NotificationsScreen(
            back = { navController.popBackStack() },
            onNavigateToSmartNotifications = {
                navController.navigate("smart_notifications_route")
            }
        )
    }
    // This route string must match the one passed to navigate above, or that call finds no
    // destination.
    composable(route = "smart_notifications_route") {
        SmartNotificationsScreen(
            back = { navController.popBackStack() }
        )
    }

}
