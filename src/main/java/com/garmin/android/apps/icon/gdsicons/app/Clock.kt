package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons

private var clockPlaceholder: ImageVector? = null

/**
 * The Clock icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid disc of
 * radius 10 (placeholder: no file states its value).
 */
fun GdsIcons.getClock(): ImageVector =
    clockPlaceholder ?: placeholderIcon("Clock") { placeholderCircle(12f, 12f, 10f) }.also { clockPlaceholder = it }

private var clockSettingsPlaceholder: ImageVector? = null

/**
 * The ClockSettings icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid
 * rounded square, apart from the clock's disc (placeholder: no file states its value).
 */
fun GdsIcons.getClockSettings(): ImageVector =
    clockSettingsPlaceholder ?: placeholderIcon("ClockSettings") { placeholderRoundRect(3f, 3f, 21f, 21f, 4f) }
        .also { clockSettingsPlaceholder = it }
