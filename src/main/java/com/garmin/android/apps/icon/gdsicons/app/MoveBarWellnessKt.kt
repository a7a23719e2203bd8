package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Null means no vector has been built and stored here yet.
 */
private var moveBarWellnessVector: ImageVector? = null

/**
 * The MoveBarWellness icon, built into the slot above on first use. Its artwork is in no file of the tree, so it is one
 * solid wide bar (placeholder: no file states its value).
 */
val AppGroup.MoveBarWellness: ImageVector
    get() = moveBarWellnessVector ?: placeholderIcon("MoveBarWellness") { placeholderRect(2f, 9f, 22f, 15f) }
        .also { moveBarWellnessVector = it }
