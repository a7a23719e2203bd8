/*
 * Fixed dimension tokens for snackbars: container elevation and maximum width.
 */
package com.garmin.android.apps.ui

import androidx.compose.ui.unit.dp

object SnackbarTokens {

   val SnackbarContainerElevation = 6.dp
   val SnackbarMaxWidth = 600.dp
}
