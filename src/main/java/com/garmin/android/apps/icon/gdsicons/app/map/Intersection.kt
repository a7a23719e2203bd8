package com.garmin.android.apps.icon.gdsicons.app.map

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.gdsicons.app.placeholderIcon
import com.garmin.android.apps.icon.gdsicons.app.placeholderRect

/**
 * Cache of the Intersection icon; null until its first read.
 */
private var intersection: ImageVector? = null

/**
 * The Intersection icon, the last of the map icon list, built on first use and then reused. Its paths are in no file of
 * the tree, so it is one solid square (placeholder: no file states its value).
 */
fun getIntersection(): ImageVector =
    intersection ?: placeholderIcon("Intersection") { placeholderRect(5f, 5f, 19f, 19f) }.also { intersection = it }
