/*
 * Declares the contract for a connect-app screen: two observable nullable states, one for app
 * details and one for action results, plus calls to reload, connect an app by client id and key,
 * and toggle one capability.
 */
package com.garmin.android.partner.datasharing.ui

import com.garmin.android.partner.datasharing.networking.data.ActionRequest
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapability
import com.garmin.android.partner.datasharing.networking.data.DataRequest

import kotlinx.coroutines.flow.StateFlow

interface ConnectAppProvider {
    val appDetailsRequest: StateFlow<DataRequest<ConnectAppViewModel.AppDetails>?>
    val actionRequest: StateFlow<ActionRequest?>
    fun refresh()
    fun connectApp(clientId: String, clientKey: String)
    fun updateCapability(capability: ConsumerCapability, enabled: Boolean)
}
