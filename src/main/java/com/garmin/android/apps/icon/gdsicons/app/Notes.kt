package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Cache slot for the icon; null means it has not been built yet.
 */
@Suppress("ObjectPropertyName", "UnusedReceiverParameter")
private var notes: ImageVector? = null

/**
 * The Notes icon, built into the slot above on first use. Its artwork is in no file of the tree, so it is one solid
 * upright rectangle (placeholder: no file states its value).
 */
val AppGroup.Notes: ImageVector
    get() = notes ?: placeholderIcon("Notes") { placeholderRect(5f, 3f, 19f, 21f) }.also { notes = it }
