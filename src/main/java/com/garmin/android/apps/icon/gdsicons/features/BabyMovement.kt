/*
 * Mutable ImageVector slot, null at start; @JvmField makes it static.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.vector.ImageVector

@JvmField
public var _babyMovement: ImageVector? = null
