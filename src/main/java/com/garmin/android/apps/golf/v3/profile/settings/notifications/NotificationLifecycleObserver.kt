package com.garmin.android.apps.golf.v3.profile.settings.notifications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Re-checks notification listener access each time the notification screens resume, so granting
 * or revoking it in the system settings shows as soon as the user comes back. caseIndex tells the
 * screen that added it (0 notifications, 1 smart notifications); both refresh the same way.
 */
internal class NotificationLifecycleObserver(
    private val viewModel: NotificationViewModel,
    private val caseIndex: Int = 0
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.checkNotificationAccess()
        }
    }
}
