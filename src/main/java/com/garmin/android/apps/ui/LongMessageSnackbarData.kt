/*
 * Snackbar data whose dismiss and action callbacks do nothing; each instance creates its own
 * long-message visuals.
 */
package com.garmin.android.apps.ui

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarVisuals

class LongMessageSnackbarData : SnackbarData {
	override fun dismiss() {}
	override fun performAction() {}
	override val visuals: SnackbarVisuals = LongMessageSnackbarVisuals()
}
