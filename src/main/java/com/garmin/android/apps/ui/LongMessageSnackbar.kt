/*
 * Passes a new LongMessageSnackbarData and null to GdsSnackbar on every composition.
 */
package com.garmin.android.apps.ui

import androidx.compose.runtime.Composable

@Composable
fun LongMessageSnackbar() {
	GdsSnackbar(
		LongMessageSnackbarData(),
		null
	)
}
