package com.garmin.android.apps.golf.v3.subscription

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

class SubscriptionNavGraphRoute(
    private val navController: NavHostController,
    val route: String
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Passes this route as the parent route, so the subscription graph is added under it.
        builder.addSubscriptionGraph(
            navController = navController,
            parentRoute = route,
        )
    }
}
