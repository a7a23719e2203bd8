package com.garmin.android.apps.golf.v3.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects passcode status flow and loads notifications.
 */
internal class PasscodeStatusCollector(
    private val viewModel: ActivityViewModel
) : FlowCollector<Set<*>> {
    /**
     * The set's contents are ignored; every emission reloads notifications.
     */
    override suspend fun emit(value: Set<*>) {
        viewModel.loadNotifications()
    }
}
