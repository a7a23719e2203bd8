/*
 * Takes a text string but adds no layout or drawing to the composition.
 */
package com.garmin.android.apps.ui

import androidx.compose.runtime.Composable

@Composable
fun DataMetricsContent(text: String) {
	// Intentionally renders nothing
}
