/*
 * Pairs a vector icon with the name of its set.
 */
package com.garmin.android.apps.ui.catalog.library.examples.icons

import androidx.compose.ui.graphics.vector.ImageVector

data class IconExample(
    val icon: ImageVector,
    val set: String, // "Activity" / "Features" / "App"
)
