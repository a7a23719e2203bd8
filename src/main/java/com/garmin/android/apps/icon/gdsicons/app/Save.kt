package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons

private var savePlaceholder: ImageVector? = null

/**
 * The Save icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid square
 * (placeholder: no file states its value).
 */
fun GdsIcons.getSave(): ImageVector =
    savePlaceholder ?: placeholderIcon("Save") { placeholderRect(4f, 4f, 20f, 20f) }.also { savePlaceholder = it }
