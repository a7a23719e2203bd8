package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Stays null until assigned, so readers must handle the null case.
 */
public var icons: List<ImageVector>? = null

/**
 * The connectivity group's icons as held in [icons]. No file states which icons the group holds (the group has no icon
 * slots of its own), so until something assigns the list this reads as empty.
 */
val connectivityIcons: List<ImageVector>
    get() = icons.orEmpty()
