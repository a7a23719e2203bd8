package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons

private var safetyPlaceholder: ImageVector? = null

/**
 * The Safety icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid disc
 * (placeholder: no file states its value).
 */
fun GdsIcons.getSafety(): ImageVector =
    safetyPlaceholder ?: placeholderIcon("Safety") { placeholderCircle(12f, 12f, 10f) }.also { safetyPlaceholder = it }

private var safetyOutlinePlaceholder: ImageVector? = null

/**
 * The SafetyOutline icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid
 * rounded square (placeholder: no file states its value).
 */
fun GdsIcons.getSafetyOutline(): ImageVector =
    safetyOutlinePlaceholder ?: placeholderIcon("SafetyOutline") { placeholderRoundRect(3f, 3f, 21f, 21f, 4f) }
        .also { safetyOutlinePlaceholder = it }

private var safetyShapePlaceholder: ImageVector? = null

/**
 * The SafetyShape icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid
 * square (placeholder: no file states its value).
 */
fun GdsIcons.getSafetyShape(): ImageVector =
    safetyShapePlaceholder ?: placeholderIcon("SafetyShape") { placeholderRect(4f, 4f, 20f, 20f) }
        .also { safetyShapePlaceholder = it }
