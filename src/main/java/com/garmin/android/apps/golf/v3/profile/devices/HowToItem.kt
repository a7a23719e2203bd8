/*
 * Holds resource IDs for one help step's title and description.
 */
package com.garmin.android.apps.golf.v3.profile.devices

internal data class HowToItem(
    val titleResId: Int,
    val titleFormatArgResId: Int?,
    val descriptionResId: Int,
    val descriptionFormatArgResId: Int?,
)
