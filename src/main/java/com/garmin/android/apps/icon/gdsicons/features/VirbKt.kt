/*
 * Declares a private file-level nullable ImageVector named virb, starting as null.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.vector.ImageVector

private var virb: ImageVector? = null
