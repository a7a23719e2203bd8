package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons

private var battery0Placeholder: ImageVector? = null

/**
 * The Battery0 icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid bar
 * 4 units wide, narrowest of the five levels (placeholder: no file states its value).
 */
fun GdsIcons.getBattery0Icon(): ImageVector =
    battery0Placeholder ?: placeholderIcon("Battery0") { placeholderRect(2f, 7f, 6f, 17f) }
        .also { battery0Placeholder = it }

private var battery25Placeholder: ImageVector? = null

/**
 * The Battery25 icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid bar
 * 8 units wide, the levels growing by 4 units a step (placeholder: no file states its value).
 */
fun GdsIcons.getBattery25Icon(): ImageVector =
    battery25Placeholder ?: placeholderIcon("Battery25") { placeholderRect(2f, 7f, 10f, 17f) }
        .also { battery25Placeholder = it }

private var battery50Placeholder: ImageVector? = null

/**
 * The Battery50 icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid bar
 * 12 units wide (placeholder: no file states its value).
 */
fun GdsIcons.getBattery50Icon(): ImageVector =
    battery50Placeholder ?: placeholderIcon("Battery50") { placeholderRect(2f, 7f, 14f, 17f) }
        .also { battery50Placeholder = it }

private var battery75Placeholder: ImageVector? = null

/**
 * The Battery75 icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid bar
 * 16 units wide (placeholder: no file states its value).
 */
fun GdsIcons.getBattery75Icon(): ImageVector =
    battery75Placeholder ?: placeholderIcon("Battery75") { placeholderRect(2f, 7f, 18f, 17f) }
        .also { battery75Placeholder = it }

private var battery100Placeholder: ImageVector? = null

/**
 * The Battery100 icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid
 * bar 20 units wide, the full level (placeholder: no file states its value).
 */
fun GdsIcons.getBattery100Icon(): ImageVector =
    battery100Placeholder ?: placeholderIcon("Battery100") { placeholderRect(2f, 7f, 22f, 17f) }
        .also { battery100Placeholder = it }
