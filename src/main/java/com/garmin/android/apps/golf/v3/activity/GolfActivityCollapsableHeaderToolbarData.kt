/*
 * Holds the title strings and drawable for a collapsible header toolbar. The icon is a driving
 * range drawable unless one is given.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.annotation.DrawableRes
import com.garmin.android.apps.golf.R

data class GolfActivityCollapsableHeaderToolbarData(
    val headerToolbarTitle: String,
    val headerToolbarSubtitle: String,
    val activityPrimaryTitle: String,
    val activitySecondaryTitles: ArrayList<String>,
    @DrawableRes val activityIconResource: Int = R.drawable.icon_driving_range_black
)
