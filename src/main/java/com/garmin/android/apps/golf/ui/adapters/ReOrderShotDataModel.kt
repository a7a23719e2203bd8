/*
 * Holds one shot's order number, club abbreviation and optional lie.
 */
package com.garmin.android.apps.golf.ui.adapters

data class ReOrderShotDataModel(
    val shotOrder: Int,
    val clubAbbrevName: String,
    val lieType: String?
)
