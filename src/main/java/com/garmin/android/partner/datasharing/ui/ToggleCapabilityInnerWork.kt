/*
 * Sends the given capability set to the Partner Service as the app's enabled permissions, then
 * mirrors it locally in detailsState while keeping the earlier consent, and marks actionState
 * Succeeded. If anything throws, actionState becomes Failed and detailsState keeps its previous
 * value.
 */
package com.garmin.android.partner.datasharing.ui

import com.garmin.android.partner.datasharing.networking.apis.PartnerServiceApi
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapability
import com.garmin.android.partner.datasharing.networking.data.Failed
import com.garmin.android.partner.datasharing.networking.data.Succeeded
import com.garmin.android.partner.datasharing.networking.data.Success
import com.garmin.android.partner.datasharing.ui.ConnectedAppDetailsViewModel.ConnectedAppDetails

/**
 * Performs the permission update.
 */
internal class ToggleCapabilityInnerWork(
    private val model: ConnectedAppDetailsViewModel,
    private val capabilities: Set<ConsumerCapability>,
    private val details: ConnectedAppDetails,
) {
    suspend fun execute() {
        val actionState = model.actionState
        try {
            // Set the permission changes with the Partner Service.
            val consumerKey = model.app.consumerKey
            // The local details are replaced only after this call returns, so a thrown error
            // leaves the earlier details in place.
            PartnerServiceApi.setEnabledPermissions(
                consumerKey = consumerKey,
                capabilities = capabilities.toList()
            )

            // Update the details to reflect the changes.
            model.detailsState.value = Success(
                ConnectedAppDetails(
                    enabledCapabilities = capabilities.toList(),
                    consent = details.consent
                )
            )

            // Succeeded is set after detailsState, so anyone reacting to it already finds the
            // updated details.
            actionState.value = Succeeded
        } catch (e: Exception) {
            e.message
            actionState.value = Failed
        }
    }
}
