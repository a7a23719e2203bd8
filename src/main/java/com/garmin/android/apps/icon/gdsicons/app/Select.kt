package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons

private var selectPlaceholder: ImageVector? = null

/**
 * The select icon that the catalog's badge examples show, built on first use and then reused. Its artwork is in no file
 * of the tree, so it is one solid disc (placeholder: no file states its value).
 */
val GdsIcons.select: ImageVector
    get() = selectPlaceholder ?: placeholderIcon("Select") { placeholderCircle(12f, 12f, 8f) }
        .also { selectPlaceholder = it }
