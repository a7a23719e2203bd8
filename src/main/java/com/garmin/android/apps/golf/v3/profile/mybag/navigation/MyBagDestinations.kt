package com.garmin.android.apps.golf.v3.profile.mybag.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

// The My Bag graph's screens, registered at the routes the graph and its navigateTo helpers use.
// Each content class reads its arguments by these names.

/** The bag itself, the graph's start destination. */
fun NavGraphBuilder.myBagScreen(navController: NavController) {
    val content = MyBagScreenContent(navController)
    composable(route = "my_bag_route") { entry ->
        with(content) { invoke(entry) }
    }
}

/** Adding one club family: add_club_family_route/{family ordinal}/{onActiveTab}. */
fun NavGraphBuilder.addClubFamilyScreen(navController: NavController) {
    val content = AddClubFamilyScreenContent(navController)
    composable(
        route = "add_club_family_route/{clubFamilyTypeId}/{onActiveTab}",
        arguments = listOf(
            navArgument("clubFamilyTypeId") { type = NavType.StringType },
            navArgument("onActiveTab") { type = NavType.BoolType }
        )
    ) { entry ->
        with(content) { invoke(entry) }
    }
}

/** Picking several clubs of a family: add_club_select_multiple_route/{family}/{onActiveTab}. */
fun NavGraphBuilder.addClubSelectMultipleScreen(navController: NavController) {
    val content = AddClubSelectMultipleScreenContent(navController)
    composable(
        route = "add_club_select_multiple_route/{clubFamilyTypeId}/{onActiveTab}",
        arguments = listOf(
            navArgument("clubFamilyTypeId") { type = NavType.StringType },
            navArgument("onActiveTab") { type = NavType.BoolType }
        )
    ) { entry ->
        with(content) { invoke(entry) }
    }
}

/** The details of the clubs being added: add_club_details_route/{club type ids}/{onActiveTab}. */
fun NavGraphBuilder.addClubDetailsScreen(navController: NavController) {
    val content = AddClubDetailsScreenContent(navController)
    composable(
        route = "add_club_details_route/{clubTypesIdString}/{onActiveTab}",
        arguments = listOf(
            navArgument("clubTypesIdString") { type = NavType.StringType },
            navArgument("onActiveTab") { type = NavType.BoolType }
        )
    ) { entry ->
        with(content) { invoke(entry) }
    }
}
