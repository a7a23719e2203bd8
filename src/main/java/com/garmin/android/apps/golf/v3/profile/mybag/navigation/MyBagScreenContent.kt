package com.garmin.android.apps.golf.v3.profile.mybag.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.garmin.android.apps.golf.v3.profile.mybag.MyBagScreen
import com.garmin.android.apps.golf.v3.profile.mybag.viewmodels.MyBagViewModel

/**
 * Composable screen that wraps [MyBagScreen] with ViewModel dependency injection.
 */
class MyBagScreenContent(
    private val navController: NavController,
) {
    @Composable
    fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Scoped to the back stack entry, so the ViewModel survives recomposition and is cleared
        // when this destination leaves the back stack.
        val activityViewModel: MyBagViewModel = viewModel(
            viewModelStoreOwner = backStackEntry,
        )
        // observeAsState gives null until the LiveData emits, so both lists fall back to empty
        // rather than passing null to MyBagScreen.
        val clubs = activityViewModel.clubs.observeAsState().value ?: emptyList()
        val clubs2 = activityViewModel.clubsSecond.observeAsState().value ?: emptyList()
        // onClubClick must store club_data before navigating: once navigate runs,
        // currentBackStackEntry is the details destination, not this one.
        MyBagScreen(
            onBackPress = {
                navController.popBackStack()
            },
            onNavigateToClubFamilyList = { clubType ->
                navController.navigate("club_family_list_route/$clubType")
            },
            onNavigateToAddClubFamilyScreen = { clubFamilyType, clubType ->
                navController.navigateToAddClubFamily(clubFamilyType, clubType)
            },
            onNavigateToAddClub = { clubTypes, clubType ->
                navController.navigateToAddClubDetails(clubTypes, clubType)
            },
            onClubClick = { clubDTO ->
                navController.currentBackStackEntry?.savedStateHandle?.set("club_data", clubDTO)
                navController.navigate("club_details_route")
            },
            // The screen leaves selection to its caller: a tap toggles one id in the view model's
            // selected ids, select all takes every id of the shown tab, deselect all clears them.
            onSingleClubSelected = { clubId ->
                val selected = activityViewModel.clubIdsState
                activityViewModel.clubIdsState = if (clubId in selected) selected - clubId else selected + clubId
            },
            onSelectAllClubs = { isActiveClubs ->
                activityViewModel.clubIdsState = (if (isActiveClubs) clubs else clubs2).mapNotNull { it.id }.toSet()
            },
            onDeselectAllClubs = {
                activityViewModel.clubIdsState = emptySet()
            },
            onEditClubs = { clubsId ->
                activityViewModel.editClubs(clubsId)
            },
            onDeleteClubs = { clubsId ->
                activityViewModel.deleteClubs(clubsId)
            },
            activeClubList = clubs,
            inactiveClubList = clubs2,
            selectedClubIdsList = activityViewModel.clubIdsState,
        )
    }
}
