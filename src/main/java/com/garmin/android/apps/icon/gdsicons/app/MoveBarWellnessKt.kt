package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Null means no vector has been built and stored here yet.
 */
private var moveBarWellnessVector: ImageVector? = null
