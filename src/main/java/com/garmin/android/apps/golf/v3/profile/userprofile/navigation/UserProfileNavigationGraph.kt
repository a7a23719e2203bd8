package com.garmin.android.apps.golf.v3.profile.userprofile.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.garmin.android.apps.golf.v3.childaccounts.addChildAccountsRoute
import com.garmin.android.apps.golf.v3.childaccounts.addChildProfileRoute
import com.garmin.android.apps.golf.v3.childaccounts.addCreateChildAccountRoute

fun NavGraphBuilder.userProfileGraph(
    navController: NavController,
) {
    // "user_profile_route" is the start destination, so a route with that name must be registered
    // inside this block. Callers navigate to the whole graph by "user_profile_graph_route".
    navigation("user_profile_route", route = "user_profile_graph_route") {

        userProfileScreen(navController)

        // Registers both the privacy route and the share activity route
        privacyScreen(navController)

        membershipRegionErrorScreen(navController)

        // The feedback button click pops the back stack, returning to the previous destination
        // rather than navigating to the feedback route.
        membershipDetailsTabScreen(
            navGraphBuilder = this,
            navController = navController,
            onFeedbackButtonClick = { navController.popBackStack() }
        )

        membershipFeedbackScreen(
            navGraphBuilder = this,
            navController = navController,
        )
        // Passing `this` registers the child-account routes inside this nested graph rather than
        // the parent one.
        addChildAccountsRoute(
            navGraphBuilder = this,
            navController = navController
        )
        addChildProfileRoute(
            navGraphBuilder = this,
            navController = navController
        )
        addCreateChildAccountRoute(
            navGraphBuilder = this,
            navController = navController
        )
    }
}
