/*
 * Declares the contract for a connected app's detail screen: observable nullable states for the
 * details and for action results, plus calls to reset, toggle one capability, and show a given
 * consent text.
 */
package com.garmin.android.partner.datasharing.ui

import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.partner.datasharing.networking.data.ActionRequest
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapability
import com.garmin.android.partner.datasharing.networking.data.DataRequest

import kotlinx.coroutines.flow.StateFlow

interface ConnectedAppDetailsProvider {
    val connectedAppDetails: StateFlow<DataRequest<ConnectedAppDetailsViewModel.ConnectedAppDetails>?>
    val actionRequest: StateFlow<ActionRequest?>
    fun reset()
    fun updateCapability(capability: ConsumerCapability, enabled: Boolean)
    fun showConsentText(consentText: ConsentTextDTO)
}
