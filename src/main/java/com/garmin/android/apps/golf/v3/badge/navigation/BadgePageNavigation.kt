/*
 * Registers a badge-list destination in a Compose navigation graph and provides a helper that
 * navigates to it. The destination reads an optional integer page argument, gets a BadgeViewModel,
 * and passes its loading state and badge lists into BadgePage, along with callbacks for detail
 * navigation, going back and loading more badges. A saveable flag shows GcmAvailabilityChecker
 * when the user asks to view badges in the other app. Each checker callback clears the flag, and
 * the launch callback also starts that app's launch intent if one exists. navigateToBadgePage
 * builds route strings that match this destination's pattern.
 */
package com.garmin.android.apps.golf.v3.badge.navigation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.badge.BadgePage
import com.garmin.android.apps.golf.v3.badge.viewmodel.BadgeViewModel
import com.garmin.android.apps.golf.v3.ui.common.GcmAvailabilityChecker

fun NavGraphBuilder.addBadgePage(
    navController: NavController,
) {
    composable(
        route = "${BADGE_PAGE_ROUTE}?page={$BADGE_PAGE_ARG}",
        arguments = listOf(
            navArgument(BADGE_PAGE_ARG) {
                type = NavType.IntType
                // The default lets the bare route match. For example, navigateToBadgePage(null)
                // navigates to "badge_page_route", the argument reads back as -1, and takeIf turns
                // it into null.
                defaultValue = -1
            },
        )
    ) { backStackEntry ->
        // -1 means no page was requested
        val page = backStackEntry.arguments?.getInt(BADGE_PAGE_ARG)
            .takeIf { it != -1 }
        // Inside a composable destination, this view model is scoped to the back stack entry, so
        // it survives recomposition while the entry stays on the stack.
        val badgeViewModel = viewModel<BadgeViewModel>()
        val activity = LocalActivity.current
        // rememberSaveable keeps the checker open across configuration changes.
        var gcmAvailabilityCheckStatusError by rememberSaveable { mutableStateOf(false) }
        if (gcmAvailabilityCheckStatusError) {
            GcmAvailabilityChecker(
                title = stringResource(id = R.string.leave_garmin_golf_alert_title),
                message = stringResource(id = R.string.leave_golf_app_badge_alert_subtitle),
                confirmText = stringResource(id = R.string.lbl_common_continue),
                // Confirming the upgrade or install prompt closes the checker, as the launch does.
                onConfirmUpgradeGcm = { gcmAvailabilityCheckStatusError = false },
                onConfirmInstallGcm = { gcmAvailabilityCheckStatusError = false },
                onLaunchGcmFeature = {
                    gcmAvailabilityCheckStatusError = false
                    activity.packageManager
                        .getLaunchIntentForPackage("com.garmin.android.apps.connectmobile")
                        ?.let(activity::startActivity)
                },
                onCancelLaunchGcmFeature = { gcmAvailabilityCheckStatusError = false }
            )
        }
        BadgePage(
            initialSelectedTabIndex = page,
            isLoading = badgeViewModel.isLoadingView.value,
            earnedBadges = badgeViewModel.earnedBadgesView.value,
            availableBadges = badgeViewModel.availableBadgesView.value,
            onViewBadgeDetail = { badgeId -> navController.navigateToBadgeDetail(badgeId) },
            onNavigateBack = { navController.popBackStack() },
            onViewBadgesInGCM = { gcmAvailabilityCheckStatusError = true },
            onLoadMoreEarnedBadges = badgeViewModel::loadMoreEarnedBadges,
            onLoadMoreAvailableBadges = badgeViewModel::loadMoreAvailableBadges,
        )
    }
}

fun NavController.navigateToBadgePage(
    page: Int?,
) {
    // For example, page = 2 gives "badge_page_route?page=2", while null leaves out the query so
    // the -1 default applies.
    val path = page?.let { "$BADGE_PAGE_ROUTE?page=$it" } ?: BADGE_PAGE_ROUTE
    navigate(path)
}

/**
 * Must stay equal to the prefix of the route pattern in addBadgePage, or navigation will find no
 * matching destination.
 */
private const val BADGE_PAGE_ROUTE = "badge_page_route"
private const val BADGE_PAGE_ARG = "page"
