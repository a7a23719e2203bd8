/*
 * Registers the badge detail destination in a Compose navigation graph, and navigateToBadgeDetail
 * opens it. The route carries an integer badgeId that seeds the view model factory. The page is
 * drawn only once detail is non-null, using callbacks remembered from navController and the
 * current activity. A loading indicator is composed whenever isLoading is true.
 */
package com.garmin.android.apps.golf.v3.badge.navigation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.navigation.NavigationCallback
import com.garmin.android.apps.golf.v3.ActivityActionLambda
import com.garmin.android.apps.golf.v3.badge.BadgeDetailPage
import com.garmin.android.apps.golf.v3.badge.navigation.BadgeDetailAction
import com.garmin.android.apps.golf.v3.badge.viewmodel.BadgeDetailViewModel
import com.garmin.android.apps.golf.v3.badge.viewmodel.BadgeDetailViewModelFactory
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator

fun NavGraphBuilder.badgeDetailPage(navController: NavController) {
    composable(
        route = "badge_detail_page_route/{badgeId}",
        arguments = listOf(
            navArgument("badgeId") {
                // Typed as Int so bundle.getInt below returns the parsed id from the path segment.
                type = NavType.IntType
            }
        )
    ) { navBackStackEntry ->
        navBackStackEntry.arguments?.let { bundle ->
            val badgeId = bundle.getInt("badgeId")
            // viewModel inside a composable destination is scoped to this back stack entry, so
            // each badge opened on the stack gets its own instance built with its own id.
            val badgeDetailViewModel = viewModel<BadgeDetailViewModel>(
                factory = BadgeDetailViewModelFactory(badgeId)
            )
            // Read through State delegation so the destination recomposes when detail arrives;
            // while it is null none of the page is drawn.
            val detail by badgeDetailViewModel.detail
            detail?.let { badgeDetail ->
                val activity = LocalActivity.current
                // Keyed on badgeDetail and navController so the action is rebuilt when either
                // changes and never holds an older detail.
                val goRelatedDetail = remember(badgeDetail, navController) {
                    BadgeActivityDetailsAction(badgeDetail, navController)
                }
                val goCompletedGolfer = remember(navController, badgeDetail) {
                    BadgeDetailAction(navController, badgeDetail)
                }
                // Pops one entry, returning to whatever screen pushed this route.
                val goBack: () -> Unit = remember(navController) {
                    { navController.popBackStack() }
                }
                // Remembered per activity so recomposition reuses the same lambda instead of
                // building a new one.
                val shareBadge = remember(activity) {
                    ActivityActionLambda(activity, 1)
                }
                val goBadgeDetail = remember(navController) {
                    NavigationCallback(navController, 4)
                }

                BadgeDetailPage(
                    badge = badgeDetail,
                    onRelatedBadgeClicked = goBadgeDetail,
                    onNavigateToBadgeActivityList = goCompletedGolfer,
                    onNavigateBack = goBack,
                    onClickShare = { shareBadge(it) },
                    onNavigateToBadgeScorecard = goRelatedDetail
                )
            }

            val isLoading by badgeDetailViewModel.isLoading
            // Shown whenever isLoading is true, whether or not detail has arrived.
            if (isLoading){
                GolfLoadingIndicator()
            }
        }
    }
}

/**
 * Must match the route pattern in badgeDetailPage; for example, badgeId 17 gives
 * "badge_detail_page_route/17".
 */
fun NavController.navigateToBadgeDetail(badgeId: Int){
    navigate("badge_detail_page_route/$badgeId")
}
