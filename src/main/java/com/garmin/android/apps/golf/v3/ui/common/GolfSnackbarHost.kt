/*
 * Wraps SnackbarHost so that each message in hostState is shown with a default Material 3 Snackbar
 * built from its data.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
fun GolfSnackbarHost(
    hostState: SnackbarHostState,
) {
    SnackbarHost(
        hostState = hostState,
        snackbar = { snackbarData -> Snackbar(snackbarData) },
    )
}
