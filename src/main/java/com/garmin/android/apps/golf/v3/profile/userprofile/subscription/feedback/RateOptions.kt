package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/**
 * The ratings the membership feedback screen offers, in the order it lists them: the app's own
 * three-step rating (poor, ok, great, as the app feedback screen labels FeedbackOption).
 * [analyticsName] is the value sent as the feedback's "Rating" (1 to 3; 0 means none was chosen).
 * The icons are placeholders (no file states their art).
 */
enum class RateOptions(
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    val analyticsName: Int
) {
    POOR(R.string.poor, R.drawable.ic_rate_option_poor, 1),
    OK(R.string.ok_quality, R.drawable.ic_rate_option_ok, 2),
    GREAT(R.string.lbl_great, R.drawable.ic_rate_option_great, 3)
}
