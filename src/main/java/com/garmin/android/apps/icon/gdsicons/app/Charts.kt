package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import com.garmin.android.apps.icon.gdsicons.features.ChartIndicator
import com.garmin.android.apps.icon.gdsicons.features.ChartsLine

/**
 * The ChartIndicator icon: the features group's icon of that name (placeholder: no file states its value).
 */
fun GdsIcons.getChartIndicator(): ImageVector = FeaturesGroup.ChartIndicator

/**
 * The ChartsLine icon: the features group's icon of that name (placeholder: no file states its value).
 */
fun GdsIcons.getChartsLine(): ImageVector = FeaturesGroup.ChartsLine

private var chartsReportsPlaceholder: ImageVector? = null

/**
 * The ChartsReports icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid
 * upright rectangle (placeholder: no file states its value).
 */
fun GdsIcons.getChartsReports(): ImageVector =
    chartsReportsPlaceholder ?: placeholderIcon("ChartsReports") { placeholderRect(5f, 3f, 19f, 21f) }
        .also { chartsReportsPlaceholder = it }
