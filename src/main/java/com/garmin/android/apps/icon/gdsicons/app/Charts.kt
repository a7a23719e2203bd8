package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons

private var chartIndicatorPlaceholder: ImageVector? = null

/**
 * The ChartIndicator icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid
 * small disc (placeholder: no file states its value).
 */
fun GdsIcons.getChartIndicator(): ImageVector =
    chartIndicatorPlaceholder ?: placeholderIcon("ChartIndicator") { placeholderCircle(12f, 12f, 5f) }.also { chartIndicatorPlaceholder = it }

private var chartsLinePlaceholder: ImageVector? = null

/**
 * The ChartsLine icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid
 * flat bar (placeholder: no file states its value).
 */
fun GdsIcons.getChartsLine(): ImageVector =
    chartsLinePlaceholder ?: placeholderIcon("ChartsLine") { placeholderRect(2f, 10f, 22f, 14f) }.also { chartsLinePlaceholder = it }

private var chartsReportsPlaceholder: ImageVector? = null

/**
 * The ChartsReports icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid
 * upright rectangle (placeholder: no file states its value).
 */
fun GdsIcons.getChartsReports(): ImageVector =
    chartsReportsPlaceholder ?: placeholderIcon("ChartsReports") { placeholderRect(5f, 3f, 19f, 21f) }.also { chartsReportsPlaceholder = it }
