/*
 * Exposes the connected apps as an observable, nullable request state wrapping a list, together
 * with a refresh call.
 */
package com.garmin.android.partner.datasharing.ui

import com.garmin.android.partner.datasharing.networking.data.DataRequest
import com.garmin.android.partner.datasharing.ui.ConnectedAppsViewModel.ConnectedApp
import kotlinx.coroutines.flow.StateFlow

interface ConnectedAppsProvider {
    val connectedApps: StateFlow<DataRequest<List<ConnectedApp>>?>
    fun refresh()
}
