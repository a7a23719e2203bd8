/*
 * Groups the profile, device help, user profile, bag, device and badge destinations into one
 * nested graph that starts at the profile route. Every builder receives the same NavController, so
 * each destination can navigate or pop within the shared stack.
 */
package com.garmin.android.apps.golf.v3.profile.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.garmin.android.apps.golf.v3.badge.navigation.addBadgePage
import com.garmin.android.apps.golf.v3.badge.navigation.badgeDetailPage
import com.garmin.android.apps.golf.v3.badge.navigation.badgeRelatedActivitiesPage
import com.garmin.android.apps.golf.v3.profile.devices.navigation.addDeviceNavigationGraph
import com.garmin.android.apps.golf.v3.profile.mybag.navigation.addMyBagDestinations
import com.garmin.android.apps.golf.v3.profile.userprofile.navigation.userProfileGraph

fun NavGraphBuilder.addProfileGraph(
    navController: NavController
) {
    // Navigating to profile_graph_route opens profile_route as the graph's first destination.
    navigation(
        route = "profile_graph_route",
        startDestination = "profile_route",
    ) {
        profileScreen(navController)
        devicesHelpScreen(navController)
        howToConnectScreen(navController)
        userProfileGraph(navController)
        addMyBagDestinations(navController)
        addDeviceNavigationGraph(navController)
        addBadgePage(navController)
        badgeDetailPage(navController)
        badgeRelatedActivitiesPage(navController)
    }
}
