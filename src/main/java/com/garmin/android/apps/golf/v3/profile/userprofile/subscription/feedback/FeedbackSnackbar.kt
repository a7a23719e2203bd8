/*
 * Reads a one-shot "did_send_feedback" flag from saved state and, when it is true, shows a
 * thank-you snackbar in the caller's coroutine scope.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.SavedStateHandle
import com.garmin.android.apps.golf.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ShowFeedbackSnackbar(savedStateHandle: SavedStateHandle, coroutineScope: CoroutineScope, snackbarHostState: SnackbarHostState) {
    val context = LocalContext.current
    val didSendFeedback = savedStateHandle.get<Boolean>("did_send_feedback")
    // A missing key reads as null and does nothing; a false value is still cleared but shows no
    // snackbar.
    if (null != didSendFeedback) {
        // Consume the flag so the snackbar is shown only once
        savedStateHandle["did_send_feedback"] = null
        if (didSendFeedback) {
            coroutineScope.launch {
                // showSnackbar suspends until the snackbar is dismissed, so it runs in a launched
                // coroutine rather than in composition.
                snackbarHostState.showSnackbar(context.getString(R.string.thank_you_for_feedback))
            }
        }
    }
}
