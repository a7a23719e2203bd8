/*
 * Shows two buttons that display snackbars through one shared SnackbarHostState, which a
 * SnackbarHost at the bottom of the screen renders. Each tap launches a coroutine in the
 * composition's scope, because showSnackbar suspends until the snackbar is dismissed or its action
 * is tapped. The second button reads that result and, if the action was tapped, shows a
 * confirmation snackbar through the same state.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.SnackbarHost
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import kotlinx.coroutines.launch

/**
 * Snackbar examples.
 *
 * This composable demonstrates usage of [SnackbarHost] with different durations and actions.
 */
@Composable
fun SnackbarExamples() {
    // Remembered so the buttons and the host keep sharing one state across recompositions;
    // showSnackbar calls on it are queued and shown one at a time.
    val snackbarHostState = remember { SnackbarHostState() }
    // The scope follows the composition, so a pending snackbar coroutine is cancelled when this
    // screen leaves the composition.
    val scope = rememberCoroutineScope()
    val spacing = DefaultDimensions.spacing

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .padding(spacing.large),
            verticalArrangement = Arrangement.spacedBy(spacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Button.Primary(
                text = "Show Snackbar",
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    scope.launch {
                        snackbarHostState.showSnackbar(
                            message = "Snackbar message with no action",
                            duration = SnackbarDuration.Short
                        )
                    }
                }
            )
            Button.Secondary(
                text = "Show Snackbar with Action",
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    scope.launch {
                        // The result is ActionPerformed when the Action label is tapped, and
                        // Dismissed otherwise, for example when the long timeout ends it.
                        val result = snackbarHostState.showSnackbar(
                            message = "Longer snackbar message with an action",
                            actionLabel = "Action",
                            duration = SnackbarDuration.Long
                        )
                        // Confirm with a follow-up snackbar once the action was tapped
                        if (result == SnackbarResult.ActionPerformed) {
                            // No duration is given and there is no action label, so the library
                            // default of Short applies.
                            snackbarHostState.showSnackbar(
                                message = "Action performed"
                            )
                        }
                    }
                }
            )
        }
        // Declared after the Column so the Box draws it above the buttons, pinned to the bottom
        // edge.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        )
    }
}
