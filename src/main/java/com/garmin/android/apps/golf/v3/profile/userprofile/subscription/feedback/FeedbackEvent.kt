/*
 * Pairs a user's subscription feedback with optional device details under a feedback key. The
 * two-argument constructor fills the key with the fixed FEEDBACK_KEY, so callers using it need not
 * supply one.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord

data class FeedbackEvent(
    val feedbackKey: String,
    val userFeedback: SubscriptionUserFeedback,
    val deviceInfo: DeviceDatabaseRecord?
) {
    constructor(
        userFeedback: SubscriptionUserFeedback,
        deviceInfo: DeviceDatabaseRecord?
    ) : this(FEEDBACK_KEY, userFeedback, deviceInfo)

    companion object {
        private const val FEEDBACK_KEY = "golf-subscription-feedback"
    }
}
