/*
 * Shows a feedback prompt once the stored reminder date has arrived. It observes
 * FeedbackReminderUtil's reminder date and a daily date flow, so it recomposes when the date is
 * changed and when a new day begins. Either button moves the date forward, the StateFlow emits it,
 * and the next recomposition drops the dialog.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.DateReceiver
import com.garmin.android.apps.ui.Dialog
import org.joda.time.DateTime

@Composable
fun FeedbackReminderDialog(
    onNavigateToSubscriptionFeedback: () -> Unit
) {
    // In previews this returns before any flow is read or DateReceiver is created, so nothing is
    // drawn.
    if (LocalInspectionMode.current) return
    // Read the current date so the reminder is checked again when the day changes.
    remember { DateReceiver() }.dateFlow.collectAsState().value
    val reminderDate = FeedbackReminderUtil.reminderDate.collectAsState()
    // A null date shows nothing. The epoch check is needed because that sentinel is always in the
    // past: a date at today's midnight shows the dialog, but the epoch does not.
    reminderDate.value?.let { dateTime ->
        if (!dateTime.isAfterNow && dateTime != FeedbackReminderUtil.epochDate) {
            // Either button puts the reminder three months out, so the dialog goes away. A submitted
            // feedback then pushes it further.
            Dialog.stackedAlertDialog(
                title = stringResource(R.string.tell_us_what_you_think),
                message = stringResource(
                    R.string.are_you_enjoying_feature,
                    stringResource(R.string.golf_lbl_garmin_golf_membership)
                ),
                action1Text = stringResource(R.string.give_feedback),
                action2Text = stringResource(R.string.not_now_lbl),
                action3Text = null,
                onAction1 = {
                    FeedbackReminderUtil.setReminderDate(DateTime.now().plusMonths(3))
                    onNavigateToSubscriptionFeedback()
                },
                onAction2 = { FeedbackReminderUtil.setReminderDate(DateTime.now().plusMonths(3)) }
            )
        }
    }
}
