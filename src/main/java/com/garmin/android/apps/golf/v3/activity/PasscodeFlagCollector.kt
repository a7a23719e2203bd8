package com.garmin.android.apps.golf.v3.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects passcode flag updates and reloads notifications.
 */
internal class PasscodeFlagCollector(
    private val viewModel: ActivityViewModel
) : FlowCollector<Set<*>> {
    /**
     * The set's contents are ignored; any emission reloads notifications.
     */
    override suspend fun emit(value: Set<*>) {
        viewModel.loadNotifications()
    }
}
