package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager

/**
 * Observes passcode status changes and reloads notifications.
 */
internal class PasscodeStatusObserver(
    private val viewModel: ActivityViewModel
) {
    /**
     * Observes the device passcode status flow and triggers notification reload on each emission.
     */
    suspend fun observe() {
        // collect suspends until the flow completes, so give this call its own coroutine.
        DevicePasscodeStatusManager.incorrectPasscodes.collect(PasscodeStatusCollector(viewModel))
    }
}
