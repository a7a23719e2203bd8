/*
 * Mutable ImageVector slot, null at start; @JvmField makes it static.
 */
package com.garmin.android.apps.icon.gdsicons.app.power

import androidx.compose.ui.graphics.vector.ImageVector

@JvmField
public var batteryUnknownSolid: ImageVector? = null
