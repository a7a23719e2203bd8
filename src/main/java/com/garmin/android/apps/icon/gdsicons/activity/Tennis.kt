/*
 * Declares only a nullable ImageVector holder that starts out null.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.vector.ImageVector

internal var tennisIcon: ImageVector? = null
