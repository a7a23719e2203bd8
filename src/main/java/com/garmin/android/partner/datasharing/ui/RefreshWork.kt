package com.garmin.android.partner.datasharing.ui

import kotlinx.coroutines.supervisorScope

/**
 * Failures end up in detailsState as Error rather than propagating.
 */
internal class RefreshWork(
    private val viewModel: ConnectedAppDetailsViewModel,
) {
    suspend fun execute() {
        supervisorScope {
            // Load the current set of permissions from the Partner Service.
            LoadAppDetailsWork(viewModel = viewModel).execute()
        }
    }
}
