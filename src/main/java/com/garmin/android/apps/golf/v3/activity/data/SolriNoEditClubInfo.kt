/*
 * Holds a club's editable fields, where id and typeId may be null.
 */
package com.garmin.android.apps.golf.v3.activity.data

data class SolriNoEditClubInfo(
    val id: Long?,
    val typeId: Int?,
    val gearName: String,
    val model: String?,
)
