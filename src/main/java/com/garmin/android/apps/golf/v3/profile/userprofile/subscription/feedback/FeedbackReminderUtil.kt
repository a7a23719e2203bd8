package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.devicewifisettings.Glog
import com.garmin.glogger.Glogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Process-wide holder of the next feedback reminder date, kept in shared preferences. Null means
 * nothing is pending, epochDate means disabled, and any other value means the reminder is due from
 * that day on.
 */
object FeedbackReminderUtil {

    /**
     * The default epoch, representing that the date has not been set. When the reminder date is set to this value,
     * the feedback reminder is effectively disabled.
     */
    val epochDate: DateTime = DateTime(0L).withZone(DateTimeZone.UTC)

    // Set to the value of the shared preference. NULL means no reminder pending.
    private val _reminderDate = MutableStateFlow<DateTime?>(
        PreferencesCacheHelper.getPreferencesByName("nextSubscriptionFeedbackDate")
            .getLong(
                PreferencesCacheHelper.getStringResource(R.string.pref_key_next_subscription_feedback_date),
                -1L
            )
            .let { millis ->
                if (millis == -1L) {
                    // -1 is the default when the key is missing, so a missing key reads as null.
                    null
                } else {
                    DateTime(millis).withZone(DateTimeZone.UTC)
                }
            }
    )
    val reminderDate: StateFlow<DateTime?> = _reminderDate.asStateFlow()

    /**
     * This runs on first access to the object. The collection is never cancelled.
     */
    init {
        // Keep the reminder in sync with the subscription status for the lifetime of the process.
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            SubscriptionProvider.subscriptionStatus.collect(
                FeedbackStatusCollector
            )
        }
    }

    /**
     * @see FeedbackStatusCollector
     */
    fun scheduleReminder(activationDate: DateTime?) {
        // The reminder falls two weeks after activation, or two weeks from now if activation is
        // null. If activation was three weeks ago, that date is already past, so it is pushed
        // twelve months out.
        val nextDate = (activationDate ?: DateTime.now()).plusWeeks(2)
        if (nextDate.isAfterNow) {
            setReminderDate(nextDate)
        } else {
            setReminderDate(DateTime.now().plusMonths(12))
        }
    }

    /**
     * @see FeedbackStatusCollector
     */
    fun setReminderDate(dateTime: DateTime?) {
        // Dates are cut to the start of the day and stored in UTC, so the equality check compares
        // like with like. This skips repeated writes and log lines. epochDate passes through
        // unchanged.
        val nextDate = (dateTime?.withTimeAtStartOfDay())?.withZone(DateTimeZone.UTC)
        if (nextDate == reminderDate.value) return

        Glogger.getLogger("WifiSetupLib").trace(
            Glog.formatMessage(
                "FeedbackReminderUtil",
                "Setting next subscription feedback reminder date to $nextDate"
            )
        )
        PreferencesCacheHelper.getPreferencesByName("nextSubscriptionFeedbackDate")
            .edit().apply {
                // Null clears every key in this preference file, not just the date key.
                if (nextDate == null) clear().apply()
                else putLong(
                    PreferencesCacheHelper.getStringResource(R.string.pref_key_next_subscription_feedback_date),
                    nextDate.millis
                ).apply()
            }
        _reminderDate.value = nextDate
    }

}
