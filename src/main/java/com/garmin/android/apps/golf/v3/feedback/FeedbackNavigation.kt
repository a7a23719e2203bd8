/*
 * Builds a nested navigation graph for the app-feedback flow. It holds a main feedback screen and
 * a selection screen whose route carries a serialized option. Both screens get the same three
 * callbacks: defer, resolve, and pop the back stack. Defer and resolve each send a feedback-loop
 * update through the user business manager at UI priority, and log a warning only when the
 * operation does not report success.
 */
package com.garmin.android.apps.golf.v3.feedback

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity
import com.garmin.android.apps.golf.util.Serialization
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.navigation.NavigationCallback
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import kotlinx.serialization.decodeFromString

internal fun NavGraphBuilder.addFeedbackDestinations(navController: NavController, bizManager: UserBizMgr) {
    // The first argument is the start destination, so entering "app_feedback_graph" opens the
    // "app_feedback" screen.
    navigation("app_feedback", "app_feedback_graph") {
        feedbackScreen(navController, bizManager)
        feedbackSelectionScreen(navController, bizManager)
    }
}

private fun NavGraphBuilder.feedbackScreen(navController: NavController, bizManager: UserBizMgr) {
    composable("app_feedback") {
        // The context is read during composition so that the callbacks, which run later outside
        // composition, can pass it on to the manager.
        val context = LocalContext.current
        FeedbackScreen(
            NavigationCallback(navController, 6),
            { deferFeedback(bizManager, context) },
            { resolveFeedback(bizManager, context) },
            { navController.popBackStack() },
        )
    }
}

private fun NavGraphBuilder.feedbackSelectionScreen(navController: NavController, bizManager: UserBizMgr) {
    composable("app_feedback_selection/{selectedOption}") { backStackEntry ->
        val context = LocalContext.current
        // The route argument is JSON that decodes to a FeedbackOption. A missing argument and
        // malformed JSON both become null, and either case reaches the throw below instead of
        // showing the screen without an option.
        val lazyFeedbackOption = backStackEntry.arguments?.getString("selectedOption")?.let<String, FeedbackOption?> {
            try {
                Serialization.json.decodeFromString<FeedbackOption>(it)
            } catch (exception: Exception) {
                null
            }
        } ?: throw IllegalStateException("Navigating to feedback selection page without required args.")

        FeedbackSelectionScreen(
            LocalActivity.current,
            lazyFeedbackOption,
            { deferFeedback(bizManager, context) },
            { resolveFeedback(bizManager, context) },
            { navController.popBackStack() },
        )
    }
}

/**
 * Records an ASKLATER feedback-loop entry. It returns right away and learns the outcome only
 * through the listener.
 */
private fun deferFeedback(bizManager: UserBizMgr, context: Context) {
    // Listener to be notified when the defer operation is complete
    bizManager.updateFeedbackLoop(context, 0, FeedbackLoopEntity.Type.ASKLATER, BizOperation.Priority.UI_PRIORITY, object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            if (status != BizOperation.OperationStatus.SUCCESS) {
                warn("FeedbackNavigation", "Failed to defer feedback")
            }
        }

        // Result data is not used; only the completion status in onComplete is checked.
        override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: Any) {
            // ignore
        }
    })
}

/**
 * Same flow as deferFeedback, but it records DONTASK instead of ASKLATER.
 */
private fun resolveFeedback(bizManager: UserBizMgr, context: Context) {
    // Listener to be notified when the resolve operation is complete
    bizManager.updateFeedbackLoop(context, 0, FeedbackLoopEntity.Type.DONTASK, BizOperation.Priority.UI_PRIORITY, object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            if (status != BizOperation.OperationStatus.SUCCESS) {
                warn("FeedbackNavigation", "Failed to resolve feedback")
            }
        }

        override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: Any) {
            // Ignore
        }
    })
}
