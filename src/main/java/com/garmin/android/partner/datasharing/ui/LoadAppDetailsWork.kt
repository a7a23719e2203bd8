/*
 * Builds the details for the view model's app from two sources, the Partner Service permissions
 * for its consumer key and the consent text for its consent type in the default locale, and
 * publishes them as Success in detailsState. Any failure, including missing consent text, is
 * published as Error carrying the exception.
 */
package com.garmin.android.partner.datasharing.ui

import com.garmin.android.consent.GarminConsent
import com.garmin.android.partner.datasharing.networking.apis.PartnerServiceApi
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapability
import com.garmin.android.partner.datasharing.networking.data.Error
import com.garmin.android.partner.datasharing.networking.data.Success
import com.garmin.android.partner.datasharing.util.ThirdPartyConsentText
import java.util.Locale

/**
 * Loads the details for a connected app.
 */
internal class LoadAppDetailsWork(
    private val viewModel: ConnectedAppDetailsViewModel,
) {
    suspend fun execute() {
        val detailsState = viewModel.detailsState
        try {
            val consumerKey = viewModel.app.consumerKey
            // Fetch the current permission details from the Partner Service.
            val allPermissions = PartnerServiceApi.fetchConsumerPermissions()
            // Only the first entry with a matching consumer key is used; with no match the app
            // gets an empty capability list rather than an error.
            val consumerPermission = allPermissions.firstOrNull {
                it.consumerKey == consumerKey
            }
            val permissions =  consumerPermission?.permissions ?: emptyList()
            // Keys that fromValue maps to null are dropped, and HistoricalDataExport is never
            // listed.
            val capabilities = permissions.mapNotNull { permission ->
                ConsumerCapability.fromValue(permission)
            }.filterNot { permission ->
                permission == ConsumerCapability.HistoricalDataExport
            }

            // Fetch the consent details from the Consent SDK.
            val consentTextKey = ThirdPartyConsentText.consentTypeFor(consumerKey)
            // A null text is turned into an exception so it takes the same Error path as a failed
            // permissions fetch.
            val consent = GarminConsent.fetchConsentText(consentTextKey, Locale.getDefault())
                ?: throw IllegalStateException("Failed to get consent text.")

            detailsState.value = Success(
                ConnectedAppDetailsViewModel.ConnectedAppDetails(
                    enabledCapabilities = capabilities,
                    consent = consent
                )
            )
        } catch (e: Exception) {
            e.message
            detailsState.value = Error(null, e)
        }
    }
}
