package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons

private var reorderPlaceholder: ImageVector? = null

/**
 * The Reorder icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid wide
 * bar (placeholder: no file states its value).
 */
fun GdsIcons.getReorder(): ImageVector =
    reorderPlaceholder ?: placeholderIcon("Reorder") { placeholderRect(3f, 9f, 21f, 15f) }
        .also { reorderPlaceholder = it }
