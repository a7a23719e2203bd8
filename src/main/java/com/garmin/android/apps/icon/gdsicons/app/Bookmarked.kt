package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Null means the Bookmarked icon has not been built yet.
 */
private var bookmarkedIcon: ImageVector? = null

/**
 * The Bookmarked icon, built into the slot above on first use. Its artwork is in no file of the tree, so it is one
 * solid narrow upright rectangle (placeholder: no file states its value).
 */
val AppGroup.Bookmarked: ImageVector
    get() = bookmarkedIcon ?: placeholderIcon("Bookmarked") { placeholderRect(6f, 3f, 18f, 21f) }
        .also { bookmarkedIcon = it }
