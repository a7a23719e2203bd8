/*
 * Turns a switch change into a saved notification preference, with the switch picked by a fixed
 * case index. Each call first sets the view model's matching observable flag to the new value. It
 * then passes a copy of the current preferences, with the matching field or fields changed, to
 * savePreferences.
 */
package com.garmin.android.apps.golf.v3.profile.settings.notifications

class NotificationToggleHandler(
    private val viewModel: NotificationViewModel,
    private val caseIndex: Int
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // Index 0 is the master switch; 1–5 map to single fields, and any other value, such as 6
        // or -1, falls into the badge-earned branch.
        when (caseIndex) {
            0 -> {
                // The master switch writes two preference fields at once, the golf app push flag
                // and the email flag, both to the same value.
                viewModel.notificationsEnabled.value = value
                // If preferences.get() returns null, the safe-call copy also yields null, and that
                // null is what reaches savePreferences.
                viewModel.savePreferences(
                    viewModel.preferences.get()?.copy(
                        allowPushNotificationGolfApp = value,
                        allowEmailNotification = value
                    )
                )
            }
            1 -> {
                viewModel.pushTournamentInvitation.value = value
                viewModel.savePreferences(
                    viewModel.preferences.get()?.copy(
                        allowPushGolfTournamentInvitation = value
                    )
                )
            }
            2 -> {
                viewModel.emailTournamentInvitation.value = value
                viewModel.savePreferences(
                    viewModel.preferences.get()?.copy(
                        allowEmailGolfTournamentInviteNotification = value
                    )
                )
            }
            3 -> {
                viewModel.pushTournamentResults.value = value
                viewModel.savePreferences(
                    viewModel.preferences.get()?.copy(
                        allowPushGolfTournamentResults = value
                    )
                )
            }
            4 -> {
                viewModel.emailTournamentResults.value = value
                viewModel.savePreferences(
                    viewModel.preferences.get()?.copy(
                        allowEmailGolfTournamentResults = value
                    )
                )
            }
            5 -> {
                viewModel.pushSubscriptionAlerts.value = value
                viewModel.savePreferences(
                    viewModel.preferences.get()?.copy(
                        allowPushGolfGSPSubscriptionAlerts = value
                    )
                )
            }
            else -> {
                viewModel.pushBadgeEarned.value = value
                viewModel.savePreferences(
                    viewModel.preferences.get()?.copy(
                        allowPushGolfBadgeEarned = value
                    )
                )
            }
        }
    }
}
