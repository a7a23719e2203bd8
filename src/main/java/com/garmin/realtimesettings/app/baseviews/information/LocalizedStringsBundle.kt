package com.garmin.realtimesettings.app.baseviews.information

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalizedStringsBundle(
    /**
     * This is an optional hex code reference for the string.
     */
    val hexCode: String? = null,
    val appHandle: String? = null,
    val valArgHandles: ArrayList<String>? = null,
    val valArgs: ArrayList<String>? = null,
    val fallBackText: String? = null,
) : Parcelable {
    /** The bundle's values that are set. */
    val values: List<Any>
        get() = listOfNotNull(hexCode, appHandle, valArgHandles, valArgs, fallBackText)
}
