/*
 * Registers a nested navigation graph for the golf bag section. It holds four destinations added
 * by helper functions plus three defined inline: a club editor sheet, a club family list sheet and
 * a club details screen. Club objects pass between screens through saved state rather than route
 * arguments. A screen stores a PlayerClubDTO under a key in its own back stack entry, then
 * navigates, and the new destination reads it from previousBackStackEntry. Closing a sheet or
 * going back pops the back stack.
 */
package com.garmin.android.apps.golf.v3.profile.mybag.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.v3.profile.mybag.ClubDetailsScreen
import com.garmin.android.apps.golf.v3.profile.mybag.ClubFamilyListModalBottomSheet
import com.garmin.android.apps.golf.v3.profile.mybag.EditClubDetailsModalBottomSheet

/**
 * Every destination's callbacks navigate through the navController passed here, so it must be the
 * controller that owns this graph.
 */
fun NavGraphBuilder.addMyBagDestinations(
    navController: NavController
) {
    // Navigating to "my_bag_graph_route" opens "my_bag_route" first.
    navigation(
        startDestination = "my_bag_route",
        route = "my_bag_graph_route"
    ) {
        myBagScreen(
            navController = navController
        )

        addClubFamilyScreen(
            navController = navController,
        )

        addClubSelectMultipleScreen(
            navController = navController,
        )

        addClubDetailsScreen(
            navController = navController,
        )

        composable(
            route = "edit_club_details_route"
        ) {
            // If there is no previous entry, or it holds no "club_to_edit" value, this destination
            // shows nothing and stays on the stack.
            navController.previousBackStackEntry
                ?.savedStateHandle
                ?.get<PlayerClubDTO>("club_to_edit")?.let { club ->
                    EditClubDetailsModalBottomSheet(
                        clubToEdit = club,
                        onEdit = {
                            navController.popBackStack()
                        },
                        onDelete = {
                            navController.popBackStack()
                        },
                    )
                }
        }

        composable(
            route = "club_family_list_route/{onActiveTab}",
            arguments = listOf(
                navArgument("onActiveTab") { type = NavType.BoolType })
        ) {
            // The fallback of true applies only when the arguments bundle is null, so
            // "club_family_list_route/false" yields false.
            val onActiveTab = it.arguments?.getBoolean("onActiveTab") ?: true
            // onActiveTab both enables adding a club and is passed on to the family screen. The
            // add-club callback uses the activeTab the sheet supplies and wraps the single club
            // type in a list.
            ClubFamilyListModalBottomSheet(
                onCancel = {
                    navController.popBackStack()
                },
                onNavigateToAddClubFamilyScreen = { clubFamilyType ->
                    navController.navigateToAddClubFamily(clubFamilyType, onActiveTab)
                },
                onNavigateToAddClub = { clubType, activeTab ->
                    navController.navigateToAddClubDetails(listOf(clubType), activeTab)
                },
                addClubEnabled = onActiveTab
            )
        }

        // This destination needs "club_data" set on the previous entry, or it shows nothing. The
        // screen receives this entry's own saved state handle.
        composable(
            route = "club_details_route"
        ) { navBackStackEntry ->
            navController.previousBackStackEntry
                ?.savedStateHandle
                ?.let { previousSavedStateHandle ->
                    previousSavedStateHandle.get<PlayerClubDTO>("club_data")?.let { club ->
                        ClubDetailsScreen(
                            club = club,
                            handle = navBackStackEntry.savedStateHandle,
                            onEditClick = { clubToEdit: PlayerClubDTO ->
                                // The edit screen reads the club from the previous entry's saved state
                                navController.currentBackStackEntry
                                    ?.savedStateHandle
                                    ?.set("club_to_edit", clubToEdit)
                                navController.navigate("edit_club_details_route")
                            },
                            onBackPress = {
                                navController.popBackStack()
                            }
                        )
                    }
                }
        }
    }
}
