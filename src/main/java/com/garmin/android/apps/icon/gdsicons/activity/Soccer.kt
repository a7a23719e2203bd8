/*
 * Declares a public mutable ImageVector slot that starts out null.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.vector.ImageVector

var soccerIcon: ImageVector? = null
