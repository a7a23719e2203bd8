package com.garmin.android.apps.golf.v3.activity

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Renders every message shown through snackbarHostState with the default Material Snackbar.
 */
@Composable
fun ActivityListSnackbarHost(snackbarHostState: SnackbarHostState) {
    SnackbarHost(
        hostState = snackbarHostState,
        snackbar = { snackbarData -> Snackbar(snackbarData) }
    )
}

/** One snackbar of the activity list, drawn with the default Material Snackbar. */
@Composable
fun ActivityListSnackbarContent(data: SnackbarData) {
    Snackbar(data)
}
