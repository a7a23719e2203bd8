/*
 * Revokes the selected app's third-party consent using the given consent text and reports the
 * outcome through the view model's action state: ConnectionRemoved on success, Failed otherwise.
 */
package com.garmin.android.partner.datasharing.ui

import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.partner.datasharing.networking.data.Failed
import com.garmin.android.partner.datasharing.networking.data.SucceededWithResult

/**
 * Performs the disconnection steps for a selected app.
 */
internal class DisconnectAppWork(
    private val model: ConnectedAppDetailsViewModel,
    private val dto: ConsentTextDTO,
) {
    suspend fun execute() {
        val actionState = model.actionState
        try {
            // A null consentTypeId is sent as an empty string instead of skipping the revoke call.
            val uuid = model.app.consentTypeId ?: ""
            val revoked = GarminConsent.revokeThirdPartyConsent(uuid, dto)
            if (!revoked) {
                actionState.value = Failed
                return
            }

            actionState.value = SucceededWithResult(
                ConnectedAppDetailsViewModel.Result.ConnectionRemoved
            )
        } catch (e: Exception) {
            e.message
            // Thrown exceptions and a false revoke result both end as Failed.
            actionState.value = Failed
        }
    }
}
