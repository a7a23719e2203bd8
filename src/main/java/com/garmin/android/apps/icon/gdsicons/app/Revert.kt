package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons

private var revertPlaceholder: ImageVector? = null

/**
 * The Revert icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid disc
 * (placeholder: no file states its value).
 */
fun GdsIcons.getRevert(): ImageVector =
    revertPlaceholder ?: placeholderIcon("Revert") { placeholderCircle(12f, 12f, 8f) }.also { revertPlaceholder = it }
