/*
 * Registers a nested navigation graph that gathers the activity screens under one parent route.
 * The graph opens at the activity route, which is also reached from several deep-link URI
 * patterns. Every other destination is added either as a plain composable route or through an
 * extension builder, and each one gets the same NavController. The filter type, window size class
 * and subscription click state pass straight through to the destinations that take them.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import com.garmin.android.apps.golf.util.pushnotifications.SubscriptionNotificationHandler
import com.garmin.android.apps.golf.v3.activity.solrino.navigation.addSolriNoDetailsRoute
import com.garmin.android.apps.golf.v3.activity.solrino.navigation.solriNoTableScreen
import com.garmin.android.apps.golf.v3.device.linkDeviceScreen
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType

/**
 * Each parameter is captured by the destination lambdas and read only when those destinations are
 * composed.
 */
fun NavGraphBuilder.addActivityGraph(
    navController: NavController,
    activityFilterType: ActivityFilterType,
    windowSizeClass: WindowSizeClass,
    subscriptionAction: MutableState<SubscriptionNotificationHandler.ClickAction?>,
) {
    // Navigating to activity_graph_route lands on activity_route, because that is the start
    // destination.
    navigation(startDestination = "activity_route", route = "activity_graph_route") {
        // A URI matching any of these patterns opens this destination. The braced segments become
        // arguments named by the constants and are stored in the back stack entry that is passed
        // on as entry.
        composable(
            route = "activity_route",
            deepLinks = listOf(
                navDeepLink { uriPattern = "${GolfDeeplinkHost.IRG.url}/{${BRAND_ID}}/{${GOLF_ID}}/{${EVENT_NAME}}" },
                navDeepLink { uriPattern = "${GolfDeeplinkHost.DEVICE_MANAGEMENT.url}/{${DEVICE_SERIAL_NUMBER}}" },
                navDeepLink { uriPattern = "${GolfDeeplinkHost.NOTIFICATION.url}/{${NOTIFICATION_ID}}/{${NOTIFICATION_TYPE}}" },
                navDeepLink { uriPattern = "${GolfDeeplinkHost.CHALLENGE.url}/{${CHALLENGE_ID}}/{${CHALLENGE_TYPE}}/{${NOTIFICATION_TYPE}}" },
                navDeepLink { uriPattern = "${GolfDeeplinkHost.LINK_DEVICE.url}" },
                navDeepLink { uriPattern = "${GolfDeeplinkHost.DRIVING_RANGE_STATISTICS.url}" },
                navDeepLink { uriPattern = "${GolfDeeplinkHost.MY_TRAINING_GROUPS.url}" },
                navDeepLink { uriPattern = "${GolfDeeplinkHost.CREATE_TRAINING_GROUP.url}" },
                navDeepLink { uriPattern = "${GolfDeeplinkHost.LINK_TRAINING_LOCATION.url}" },
            ),
        ) {
            ActivityNavigationContent(
                entry = it,
                filterType = activityFilterType,
                navController = navController,
                clickAction = subscriptionAction,
            )
        }
        composable(
            route = "upcoming_tournament_route",
        ) {
            // The content object is built with the controller and then invoked with the
            // composable's scope receiver and the back stack entry.
            UpcomingTournamentScreenContent(navController = navController)(this, it)
        }
        golfActivityDetailsScreenAsDestination(
            navController = navController,
            onNavigateBack = {
                navController.navigateUp()
            },
        )
        // leaderboardId and numOfInvitee are path arguments with no declared type, so they arrive
        // in the entry as strings.
        composable(
            route = "invite_player_route/{leaderboardId}/{numOfInvitee}",
        ) {
            InvitePlayerScreenContent(navController = navController)(this, it)
        }
        fullScorecardScreen(
            navController = navController,
        )
        fullLeaderboardScreen(
            navController = navController,
        )
        composable(
            route = "invited_players_route/{leaderboardId}",
        ) {
            // Content is called with the InvitedPlayersDestination as its receiver and the back
            // stack entry as its argument.
            with(InvitedPlayersDestination(navController = navController)) { Content(it) }
        }

        // The SolriNo details route and, further down, the shots map take the window size class in
        // addition to the controller.
        addSolriNoDetailsRoute(navController = navController, windowSizeClass = windowSizeClass)

        solriNoTableScreen(navController = navController)

        composable(
            route = "tournament_settings_route",
        ) {
            TournamentSettingsNavContent(navController = navController)(this, it)
        }
        activityRoundSettingScreen(navController = navController)
        selectTeeBoxScreen(navController = navController)

        viewShotsMapScreen(navController = navController, windowSizeClass = windowSizeClass)
        linkDeviceScreen(navController = navController)
    }
}
