package com.garmin.android.apps.golf.v3.profile.mybag.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.garmin.android.apps.golf.v3.profile.mybag.myBagScreen
import com.garmin.android.apps.golf.v3.profile.mybag.viewmodels.MyBagViewModel

/**
 * Composable screen that wraps [myBagScreen] with ViewModel dependency injection.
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
        // rather than passing null to myBagScreen.
        val clubs = activityViewModel.clubs.observeAsState().value ?: emptyList()
        val clubs2 = activityViewModel.clubsSecond.observeAsState().value ?: emptyList()
        // navigateToEditClub must store club_data before navigating: once navigate runs,
        // currentBackStackEntry is the details destination, not this one.
        myBagScreen(
            onBack = {
                navController.popBackStack()
            },
            onSelectGolfClubsBrand = { clubType ->
                navController.navigate("club_family_list_route/$clubType")
            },
            onFindMyGolfClub = { clubFamilyType, clubType ->
                navController.navigateToAddClubFamily(clubFamilyType, clubType)
            },
            onAddClubs = { clubTypes, clubType ->
                navController.navigateToAddClubDetails(clubTypes, clubType)
            },
            navigateToEditClub = { clubDTO ->
                navController.currentBackStackEntry?.savedStateHandle?.set("club_data", clubDTO)
                navController.navigate("club_details_route")
            },
            onSetDefaultClub = { club ->
                activityViewModel.setDefaultClub(club)
            },
            removeDefaultClub = { club ->
                activityViewModel.removeDefaultClub(club)
            },
            getClubsFlow = {
                activityViewModel.clubIdsFlow
            },
            editClubs = { clubsId ->
                activityViewModel.editClubs(clubsId)
            },
            deleteClub = { clubsId ->
                activityViewModel.deleteClubs(clubsId)
            },
            clubs = clubs,
            clubs2 = clubs2,
            selectedClubsFlows = activityViewModel.clubIdsState.value,
        )
    }
}
