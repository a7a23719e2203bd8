/*
 * Passes a new MessageSnackbarData and null to GdsSnackbar on every composition.
 */
package com.garmin.android.apps.ui

import androidx.compose.runtime.Composable

@Composable
fun MessageSnackbar() {
	GdsSnackbar(
		MessageSnackbarData(),
		null
	)
}
