package com.garmin.android.apps.ui.theme.dimension

import androidx.compose.ui.unit.sp

/**
 * The type scale of the design system: one font size per text style of DefaultType.
 */
object FontSize {
    val displayLarge = 40.sp
    val displayMedium = 32.sp
    val displaySmall = 24.sp
    val headlineLarge = 28.sp
    val titleLarge = 20.sp
    val titleMedium = 18.sp
    val titleSmall = 16.sp
    val bodyLarge = 16.sp
    val labelLarge = 14.sp
    val labelMedium = 12.sp
    val labelSmall = 11.sp
}
