package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Cache slot for the Lte vector. It stays null until something assigns it.
 */
private var cachedLte: ImageVector? = null

/**
 * The Lte icon, built into the slot above on first use. Its artwork is in no file of the tree, so it is one solid
 * rounded bar (placeholder: no file states its value).
 */
val AppGroup.Lte: ImageVector
    get() = cachedLte ?: placeholderIcon("Lte") { placeholderRoundRect(2f, 7f, 22f, 17f, 2f) }.also { cachedLte = it }
