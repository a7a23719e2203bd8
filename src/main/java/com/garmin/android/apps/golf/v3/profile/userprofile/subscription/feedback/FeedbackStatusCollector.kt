/*
 * Turns each subscription status into a change to the feedback reminder. FeedbackReminderUtil
 * collects it on a background coroutine for the life of the process. An active subscription
 * schedules a first reminder, statuses without a subscription switch it off with the epoch
 * sentinel, and errors or null leave it alone.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.LoadingError
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.PurchaseAvailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionStatus
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.TrialAvailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.Unavailable

import kotlinx.coroutines.flow.FlowCollector

internal object FeedbackStatusCollector : FlowCollector<SubscriptionStatus?> {

    override suspend fun emit(status: SubscriptionStatus?) {
        when (status) {
            is ActiveSubscription -> {
                // Activate the reminder only if it hasn't yet been scheduled.
                if (FeedbackReminderUtil.reminderDate.value == null ||
                    FeedbackReminderUtil.reminderDate.value == FeedbackReminderUtil.epochDate
                ) {
                    // Activation ten days ago gives a date four days ahead. Activation a month ago
                    // gives a past date, so the reminder is set twelve months from now instead.
                    FeedbackReminderUtil.scheduleReminder(status.activationDate)
                }
            }

            is PurchaseAvailable,
            is TrialAvailable,
            Unavailable -> {
                // Deactivate the reminder until an active subscription is detected again.
                FeedbackReminderUtil.setReminderDate(FeedbackReminderUtil.epochDate)
            }

            // Resetting here would turn a passing error into a fresh schedule on the next active
            // status.
            LoadingError, null -> {
                // Leave the previous reminder intact.
            }
        }
    }

}
