/*
 * Fixed snackbar visuals with a longer message, an action label, no dismiss button, and indefinite
 * duration so the snackbar does not time out.
 */
package com.garmin.android.apps.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class LongMessageSnackbarVisuals : SnackbarVisuals {
	override val actionLabel: String = "Action"
	override val duration: SnackbarDuration = SnackbarDuration.Indefinite
	override val message: String = "This is a longer message."
	override val withDismissAction: Boolean = false
}
