/*
 * Exposes customChipIcon as a stored, no-argument composable lambda.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable

val chipExample2: @Composable () -> Unit = { customChipIcon() }
