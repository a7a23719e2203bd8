/*
 * Renders the all-comments screen for a golf activity as a navigation destination. The launch data
 * is read from the previous back stack entry's saved state under the key "all_comment_data", so
 * the caller must store it there before navigating. If it is absent, the problem is logged once
 * and an error dialog is shown, and dismissing it pops back. Otherwise a view model built from the
 * entry and the launch data supplies the screen data and comment actions to CommentsScreen.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.dropUnlessResumed
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.activity.tournament.CommentsScreen
import com.garmin.android.apps.golf.v3.activity.viewmodels.golfActivityDetailsViewModel

class GolfActivityDetailsAllCommentsComposable(private val navController: NavController) {

    private val provideAllActivityComments: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        provide@{ entry ->
            val allCommentDetailsData = remember(entry) {
                // Keyed on the entry, so the saved-state lookup runs once per back stack entry
                // rather than on every recomposition.
                navController.previousBackStackEntry?.savedStateHandle?.get<ActivityLaunchData>("all_comment_data")
            }
            if (allCommentDetailsData == null) {
                // The launch data is missing
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so the log is written once while this branch stays in
                    // composition, not on each recomposition.
                    MissingLaunchDataLogger().log()
                }
                // Show an error
                GolfGeneralErrorDialog(onDismiss = dropUnlessResumed { navController.popBackStack() })
                return@provide
            }

            val allCommentsViewModel =
                golfActivityDetailsViewModel(entry, navController, allCommentDetailsData, null)
            val screenState = allCommentsViewModel.screenData.value

            CommentsScreen(
                onBackPress = navController::popBackStack,
                golfActivityDetailsScreenData = screenState, onDeleteComment = allCommentsViewModel::deleteComment, onPostComment = allCommentsViewModel::addComment, onLoadNextPage = allCommentsViewModel::loadNextCommentsPage, onDismissCommentError = allCommentsViewModel::resetCommentState
            )
        }

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        provideAllActivityComments(scope, entry)
    }
}
