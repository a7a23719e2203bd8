/*
 * Snackbar data with no-op dismiss and action callbacks; each instance builds its own
 * short-message visuals.
 */
package com.garmin.android.apps.ui

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarVisuals

class MessageSnackbarData : SnackbarData {
	override fun dismiss() {}
	override fun performAction() {}
	override val visuals: SnackbarVisuals = MessageSnackbarVisuals()
}
