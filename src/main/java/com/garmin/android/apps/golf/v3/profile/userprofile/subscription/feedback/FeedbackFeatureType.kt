package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

/**
 * The feature a piece of user feedback is about; its name travels in the parcel of FeedbackConfig.
 */
enum class FeedbackFeatureType {
    SUBSCRIPTION
}
