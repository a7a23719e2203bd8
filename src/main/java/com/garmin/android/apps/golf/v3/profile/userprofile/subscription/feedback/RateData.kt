package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import androidx.annotation.DrawableRes

/**
 * One selectable rating row: label, icon drawable, whether it is chosen and its numeric rating.
 */
data class RateData(
    val string: String,
    @DrawableRes
    val iconRes: Int,
    val isSelected: Boolean,
    val rateValue: Int
)
