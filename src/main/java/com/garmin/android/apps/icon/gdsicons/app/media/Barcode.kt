/*
 * Mutable ImageVector slot, null at start; @JvmField makes it static.
 */
package com.garmin.android.apps.icon.gdsicons.app.media

import androidx.compose.ui.graphics.vector.ImageVector

@JvmField
public var barcode: ImageVector? = null
