package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons

private var blockPlaceholder: ImageVector? = null

/**
 * The Block icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid disc
 * (placeholder: no file states its value).
 */
fun GdsIcons.getBlock(): ImageVector =
    blockPlaceholder ?: placeholderIcon("Block") { placeholderCircle(12f, 12f, 10f) }.also { blockPlaceholder = it }
