/*
 * Holds the texts, callbacks and composable content slot for E6Screen. The title, header,
 * paragraph and button text may be null.
 */
package com.garmin.android.apps.golf.v3.startActivity.othersimulators

import androidx.compose.runtime.Composable

data class E6ScreenData(
    val title: String?,
    val header: String?,
    val paragraph: String?,
    val onBack: () -> Unit,
    val primaryButton: String?,
    val onPrimaryButtonClick: () -> Unit,
    val content: @Composable () -> Unit,
)
