/*
 * Bundles the tint color, icon, square icon size and click callback that FeatureIntroPageFragment
 * uses to turn Spannable description items into tappable links.
 */
package com.garmin.android.apps.golf.ui.fragments.subscription

import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ExternalLink(
    @ColorInt val color: Int,
    val drawable: Drawable,
    val lineHeight: Int,
    val handleClick: (String) -> Unit
)
