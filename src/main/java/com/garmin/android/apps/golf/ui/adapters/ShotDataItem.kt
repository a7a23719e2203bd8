/*
 * Holds one shot-data entry's identifier, icons, label, accessibility text and disabled flag.
 */
package com.garmin.android.apps.golf.ui.adapters

data class ShotDataItem(
        val shotDataIdentifier: String,
        val shotDataImageSource: Int,
        val shotDataDisabledImageSource: Int?,
        val shotDataText: String,
        val shotDataContentDescription: String,
        val itemDisabled: Boolean)
