/*
 * Forwards the caller's snackbar data to GdsSnackbar, with null as the second argument.
 */
package com.garmin.android.apps.ui

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

@Composable
fun SnackbarWithData(data: SnackbarData) {
	GdsSnackbar(
		data,
		null
	)
}
