package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons

private var batterySaverPlaceholder: ImageVector? = null

/**
 * The BatterySaver icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid
 * rounded bar (placeholder: no file states its value).
 */
fun GdsIcons.getBatterySaver(): ImageVector =
    batterySaverPlaceholder ?: placeholderIcon("BatterySaver") { placeholderRoundRect(2f, 7f, 22f, 17f, 2f) }
        .also { batterySaverPlaceholder = it }

private var batterySaverSolidPlaceholder: ImageVector? = null

/**
 * The BatterySaverSolid icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one
 * solid square-cornered bar, apart from the outline's rounded one (placeholder: no file states its value).
 */
fun GdsIcons.getBatterySaverSolid(): ImageVector =
    batterySaverSolidPlaceholder ?: placeholderIcon("BatterySaverSolid") { placeholderRect(2f, 7f, 22f, 17f) }
        .also { batterySaverSolidPlaceholder = it }

private var batterySaverKnockoutOffPlaceholder: ImageVector? = null

/**
 * The BatterySaverKnockoutOff icon, built on first use and then reused. Its artwork is in no file of the tree, so it is
 * one solid disc of radius 8 (placeholder: no file states its value).
 */
fun GdsIcons.getBatterySaverKnockoutOff(): ImageVector =
    batterySaverKnockoutOffPlaceholder ?: placeholderIcon("BatterySaverKnockoutOff") { placeholderCircle(12f, 12f, 8f) }
        .also { batterySaverKnockoutOffPlaceholder = it }

private var batterySaverKnockoutOffSolidPlaceholder: ImageVector? = null

/**
 * The BatterySaverKnockoutOffSolid icon, built on first use and then reused. Its artwork is in no file of the tree, so
 * it is one solid disc of radius 10, larger than the outline's (placeholder: no file states its value).
 */
fun GdsIcons.getBatterySaverKnockoutOffSolid(): ImageVector =
    batterySaverKnockoutOffSolidPlaceholder
        ?: placeholderIcon("BatterySaverKnockoutOffSolid") { placeholderCircle(12f, 12f, 10f) }
        .also { batterySaverKnockoutOffSolidPlaceholder = it }
