/*
 * Defines the start-activity navigation graph and a way to enter it. navigateToStartActivity logs
 * an analytics event and then navigates to the graph route. addStartActivityGraph registers the
 * start-activity screen, its edit and promotion pages, the simulator and tournament landing pages,
 * and three start-a-round steps inside one nested graph. The start-a-round steps share slide
 * transitions: moving forward slides toward the start edge, and going back slides the other way.
 */
package com.garmin.android.apps.golf.v3.startActivity.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionActionHandler
import com.garmin.android.apps.golf.v3.startActivity.SolriNoIntroScreen
import com.garmin.android.apps.golf.v3.startActivity.GolfSimWeeklyTournamentLandingScreen2x
import com.garmin.android.apps.golf.v3.ui.common.addStandardNavPadding

/**
 * Each call logs the Start_Activity event and then navigates. It sets no popUpTo or
 * launchSingleTop, so repeated calls push further copies of the graph onto the back stack.
 */
fun NavController.navigateToStartActivity(context: Context) {
    FirebaseLogger
        .getInstance(context)
        .logEvent(FirebaseEvent.CustomFirebaseEventNames.Start_Activity)
    navigate(route = "start_activity_graph_route")
}

fun NavGraphBuilder.addStartActivityGraph(
    navController: NavController,
    windowSizeClass: WindowSizeClass,
) {
    // Navigating to this graph's route shows start_activity_route, its start destination.
    navigation(
        startDestination = "start_activity_route",
        route = "start_activity_graph_route",
    ) {
        // The entry animation is chosen from the route being left (initialState), and the exit
        // animation from the route being entered (targetState), both with false as the flag.
        composable(
            route = "start_activity_route",
            enterTransition = { initialState.destination.route.getAnimationForStartActivityRoute(false) },
            exitTransition = { this.targetState.destination.route.getExitAnimationForStartActivityRoute(false) },
            popEnterTransition = null,
            content = { StartActivityScreenContent(navController, windowSizeClass, it) },
        )

        // No transitions are given here, so the nav host's defaults apply.
        composable(
            route = "start_activity_edit_route",
            content = { StartActivityEditContent(navController, it) },
        )

        composable(
            route = "home_tee_hero_app_promotion_route",
            content = { StartActivityPromoContent(navController) },
        )

        composable(route = "golf_sim_driving_range_route") {
            val context = GarminGolfApplication.getAppContext()
            Box(
                modifier = Modifier.addStandardNavPadding(),
                contentAlignment = Alignment.TopStart,
            ) {
                // remember keyed on context builds the handler once and rebuilds it only if the
                // context changes.
                val subscriptionActionHandler =
                    remember(context) {
                        SubscriptionActionHandler(context, 1)
                    }
                // The trailing Unit drops popBackStack's Boolean so the lambda is () -> Unit, and
                // remembering it on navController keeps the same instance across recompositions.
                val backListener = remember(navController) { { navController.popBackStack(); Unit } }
                // The first lambda calls the handler's invoke on each use instead of passing the
                // handler itself.
                SolriNoIntroScreen({ subscriptionActionHandler() }, backListener)
            }
        }

        // The simulator landing pages and the E6 connection flow (other_simulators_route through
        // connection_successful_route) are registered by otherSimulatorsScreen.
        otherSimulatorsScreen(navController = navController)

        composable(route = "golf_sim_weekly_tournament_landing_route") {
            Box(
                modifier = Modifier.addStandardNavPadding(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Here the declared () -> Unit type discards the Boolean instead. This lambda is
                // not remembered, so each recomposition creates a new one.
                val backListener: () -> Unit = { navController.popBackStack() }
                GolfSimWeeklyTournamentLandingScreen2x(onNavigateBack = backListener)
            }
        }

        // This is the first start-a-round step. Going forward, screens slide toward the start
        // edge, and going back they slide toward the end edge.
        composable(
            route = "start_a_round_select_course_route",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = { DownloadCourseRoute(navController) },
        )

        // The tee box step uses the same slide transitions as the course step.
        composable(
            route = "start_a_round_select_tee_box_route",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = { SelectTeeBoxRoute(navController) },
        )

        // The round settings step uses the same slide transitions as the two steps before it.
        composable(
            route = "start_a_round_enter_round_settings_route",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = { ActivityRoundSettingRoute(navController) },
        )
    }
}
