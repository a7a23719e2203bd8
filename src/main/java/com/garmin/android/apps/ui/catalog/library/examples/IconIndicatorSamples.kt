package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.nap
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import com.garmin.android.apps.icon.gdsicons.features.Sleep
import com.garmin.android.apps.ui.IconIndicator
import com.garmin.android.apps.ui.IconIndicatorStyle

private val lambda1 =
    @Composable {
        // Draws one indicator per IconIndicatorStyle entry, so a newly added style shows up here
        // without edits. The description uses each entry's toString to tell the indicators apart.
        IconIndicatorStyle.entries.forEach {
            IconIndicator(
                icon = FeaturesGroup.Sleep,
                color = GdsColors.indicatorColor,
                style = it,
                label = "Icon indicator with style $it",
            )
        }
    }

private val lambda2 =
    @Composable {
        IconIndicatorStyle.entries.forEach {
            // The four-, two- and one-digit samples cover indicator text of different lengths.
            IconIndicator(
                contentDescription = "8558",
                color = GdsColors.indicatorColor,
                style = it,
                label = "Icon indicator with style $it",
            )
        }
    }

private val lambda3 =
    @Composable {
        IconIndicatorStyle.entries.forEach {
            IconIndicator(
                contentDescription = "88",
                color = GdsColors.indicatorColor,
                style = it,
                label = "Icon indicator with style $it",
            )
        }
    }

private val lambda4 =
    @Composable {
        IconIndicatorStyle.entries.forEach {
            IconIndicator(
                contentDescription = "8",
                color = GdsColors.indicatorColor,
                style = it,
                label = "Icon indicator with style $it",
            )
        }
    }

private val lambda5 =
    @Composable {
        IconIndicatorStyle.entries.forEach {
            // Combines an icon with text in one indicator, unlike the icon-only and text-only
            // samples.
            IconIndicator(
                icon = GdsIcons.nap,
                contentDescription = "3",
                color = GdsColors.indicatorColor,
                style = it,
                label = "Icon indicator with style $it",
            )
        }
    }
