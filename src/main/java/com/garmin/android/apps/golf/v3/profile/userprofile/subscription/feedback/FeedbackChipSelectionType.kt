package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

/**
 * How the chips of a feedback section may be selected: REGULAR lets several be selected at once,
 * AT_MOST_ONE keeps zero or one. Kept by name in a parcel.
 */
enum class FeedbackChipSelectionType {
    REGULAR,
    AT_MOST_ONE
}
