/*
 * Supplies the Compose content for the profile destination. It shows the profile screen inside a
 * box with the standard navigation padding and binds each of the screen's navigation callbacks to
 * the held NavController. Content is an extension on AnimatedContentScope, so it can only be
 * called from inside such a scope, as navigation transitions provide.
 */
package com.garmin.android.apps.golf.v3.profile.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.garmin.android.apps.golf.ui.activities.leaderboard.LeaderboardActivity
import com.garmin.android.apps.golf.ui.activities.pairsync.UserDevicesActivity
import com.garmin.android.apps.golf.v3.badge.navigation.navigateToBadgeDetail
import com.garmin.android.apps.golf.v3.badge.navigation.navigateToBadgePage
import com.garmin.android.apps.golf.v3.profile.ProfileScreen
import com.garmin.android.apps.golf.v3.ui.common.addStandardNavPadding

/**
 * The controller is held for the life of the destination, and the callbacks read its context only
 * when they fire. Activities therefore start from whatever context the controller has at click
 * time.
 */
internal class ProfileScreenDestination(
    private val navController: NavController,
) {
    /**
     * The route strings must match routes registered in the controller's graph, because navigate
     * throws IllegalArgumentException when no destination matches. The lambdas keep no state and
     * are rebuilt on each recomposition.
     */
    @Composable
    fun AnimatedContentScope.Content(
        entry: NavBackStackEntry,
    ) {
        // Callbacks reach three kinds of target: nav-graph routes, the badge detail helper, and
        // separate Activities started from the controller's context (leaderboard, devices).
        // The badge pages open the badge page on its earned (0) or available (1) tab.
        Box(
            modifier = Modifier.addStandardNavPadding(),
            content = {
                ProfileScreen(
                    onNavigateToMyBag = { navController.navigate("my_bag_graph_route") },
                    onNavigateToLeaderboard = { LeaderboardActivity.startLeaderboard(navController.context, 0, null) },
                    onNavigateToMyDevices = { UserDevicesActivity.start(navController.context) },
                    onNavigateToUserProfile = { navController.navigate("user_profile_graph_route") },
                    onNavigateToBadgeDetailPage = { badgeId -> navController.navigateToBadgeDetail(badgeId) },
                    onNavigateToEarnedBadgesPage = { navController.navigateToBadgePage(0) },
                    onNavigateToAvailableBadgesPage = { navController.navigateToBadgePage(1) },
                )
            },
        )
    }
}
