/*
 * Declares an internal, mutable, nullable image vector slot that starts out null.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.vector.ImageVector

internal var diveApneaHunt: ImageVector? = null
