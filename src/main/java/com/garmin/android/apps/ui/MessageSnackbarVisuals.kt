/*
 * Matches LongMessageSnackbarVisuals except for a shorter message: same action label, indefinite
 * duration and no dismiss button.
 */
package com.garmin.android.apps.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class MessageSnackbarVisuals : SnackbarVisuals {
	override val actionLabel: String = "Action"
	override val duration: SnackbarDuration = SnackbarDuration.Indefinite
	override val message: String = "Message text."
	override val withDismissAction: Boolean = false
}
