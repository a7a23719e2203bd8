/*
 * Holds the footer text and its color; FeatureIntroPageFragment skips the footer when the text is
 * empty.
 */
package com.garmin.android.apps.golf.ui.fragments.subscription

import androidx.annotation.ColorInt
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class Footer(
    val text: String,
    @ColorInt val color: Int
)
