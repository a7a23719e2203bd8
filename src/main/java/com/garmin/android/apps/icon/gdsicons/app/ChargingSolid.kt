package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons

private var chargingSolidPlaceholder: ImageVector? = null

/**
 * The ChargingSolid icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid
 * upright bar (placeholder: no file states its value).
 */
fun GdsIcons.getChargingSolid(): ImageVector =
    chargingSolidPlaceholder ?: placeholderIcon("ChargingSolid") { placeholderRect(8f, 2f, 16f, 22f) }
        .also { chargingSolidPlaceholder = it }
