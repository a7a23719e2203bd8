/*
 * Holds the state for one app-connection screen: it loads the partner's details for an OAuth
 * token, lets the user switch capabilities on and off, and then runs the connect steps. The load
 * fills appDetailsState with a DataRequest that moves from InitialLoad or Refresh to Success or
 * Error. updateCapability and connectApp do nothing until that state holds a result. connectApp
 * reports its own progress in actionState, separately from the details.
 */
package com.garmin.android.partner.datasharing.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.partner.datasharing.networking.apis.ConsumerServiceApi
import com.garmin.android.partner.datasharing.networking.apis.OauthApi
import com.garmin.android.partner.datasharing.networking.apis.PartnerServiceApi
import com.garmin.android.partner.datasharing.networking.data.ActionRequest
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapabilitiesResponse
import com.garmin.android.partner.datasharing.networking.data.normalizeHistoricalDataExport
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapability
import com.garmin.android.partner.datasharing.networking.data.DataRequest
import com.garmin.android.partner.datasharing.networking.data.Error
import com.garmin.android.partner.datasharing.networking.data.Failed
import com.garmin.android.partner.datasharing.networking.data.InitialLoad
import com.garmin.android.partner.datasharing.networking.data.PartnerToken
import com.garmin.android.partner.datasharing.networking.data.Progress
import com.garmin.android.partner.datasharing.networking.data.Refresh
import com.garmin.android.partner.datasharing.networking.data.Success
import com.garmin.android.partner.datasharing.networking.data.Succeeded
import com.garmin.android.partner.datasharing.util.ThirdPartyConsentText

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ConnectAppViewModel(
    private val oauthToken: String
) : ViewModel(), ConnectAppProvider {

    /**
     * Set to InitialLoad in init, so observers never see its null start value; ConnectAppProvider
     * exposes it only as a read-only StateFlow.
     */
    val appDetailsState = MutableStateFlow<DataRequest<AppDetails>?>(null)
    val actionState = MutableStateFlow<ActionRequest?>(null)

    /**
     * Kept so that refresh and connectApp can skip starting a second run while one is still
     * active.
     */
    private var loadJob: Job? = null
    private var connectJob: Job? = null

    init {
        appDetailsState.value = InitialLoad()

        // supervisorScope wraps the load, and loadAppDetails catches its own exceptions and turns
        // them into an Error state.
        loadJob = viewModelScope.launch {
            supervisorScope {
                loadAppDetails()
            }
        }
    }

    override val appDetailsRequest: StateFlow<DataRequest<AppDetails>?>
        get() = appDetailsState

    override val actionRequest: StateFlow<ActionRequest?>
        get() = actionState

    override fun refresh() {
        val loadJob = loadJob
        // A refresh asked for during a running load is dropped rather than queued.
        if (loadJob != null && loadJob.isActive) return

        appDetailsState.value = Refresh(null)

        this.loadJob = viewModelScope.launch(Dispatchers.Default) {
            supervisorScope {
                loadAppDetails()
            }
        }
    }

    override fun updateCapability(capability: ConsumerCapability, enabled: Boolean) {
        // Toggling is only possible once details have loaded; before that, the call is ignored.
        val currentState = appDetailsState.value?.result ?: return
        // Copying into a set means adding an already-enabled capability changes nothing. The
        // result is passed through normalizeHistoricalDataExport before it is stored.
        val updatedCapabilities =
            currentState.enabledCapabilities.toMutableSet()
                .apply {
                    if (enabled) {
                        add(capability)
                    } else {
                        remove(capability)
                    }
                }
                .normalizeHistoricalDataExport()

        val updatedAppDetails =
            AppDetails(
                partnerToken = currentState.partnerToken,
                capabilities = currentState.capabilities,
                enabledCapabilities = updatedCapabilities.toList(),
                consent = currentState.consent
            )

        // Replaces the state with a new Success that keeps the token, capability list and consent,
        // so the screen redraws from the updated list.
        appDetailsState.value =
            Success(
                updatedAppDetails
            )
    }

    override fun connectApp(oauthToken: String, verifier: String) {
        // A second tap while a connect is running is ignored.
        if (connectJob?.isActive == true) return

        // The details are captured now, so capability changes made after this point are not sent.
        val currentAppDetails = appDetailsState.value?.result ?: return

        actionState.value = Progress

        connectJob = viewModelScope.launch(Dispatchers.Default) {
            supervisorScope {
                try {
                    // The steps run in this order: grant consent, then authorize the token, then
                    // send permissions. A failure at any step skips the ones after it and ends in
                    // Failed.
                    val consentOutcome =
                        GarminConsent.grantThirdPartyConsent(
                            currentAppDetails.partnerToken.consentTypeId.orEmpty(),
                            currentAppDetails.consent
                        )

                    if (!consentOutcome) throw Exception("Failed to grant consent.")

                    OauthApi.authorizeToken(oauthToken, verifier)

                    // Sends the enabledCapabilities captured when the connect started.
                    PartnerServiceApi.setEnabledPermissions(
                        currentAppDetails.partnerToken.consumerKey,
                        currentAppDetails.enabledCapabilities
                    )

                    actionState.value = Succeeded
                } catch (ex: Exception) {
                    ex.message
                    actionState.value = Failed
                }
            }
        }
    }

    private suspend fun loadAppDetails() {
        try {
            val partnerToken = OauthApi.fetchOauthToken(oauthToken)
            val consumerKey = partnerToken.consumerKey

            // Because of the == true check, a null flag counts as not prohibited. A prohibited
            // token ends the load early with this Error, before any capabilities are fetched.
            if (partnerToken.authProhibited == true) {
                appDetailsState.value =
                    Error(
                        null,
                        AuthProhibitedException(partnerToken)
                    )

                return
            }

            val consumerCapabilitiesResponse = ConsumerServiceApi.fetchCapabilities(consumerKey)

            // Capability details that give no ConsumerCapability are dropped.
            val capabilities =
                consumerCapabilitiesResponse.getValidCapabilityDetails().mapNotNull { capability ->
                    capability.getConsumerCapability()
                }

            // Every capability starts enabled except HistoricalDataExport. For example, a fetched
            // [A, HistoricalDataExport] gives [A].
            val enabledCapabilities =
                capabilities
                    .filter { capability -> capability != ConsumerCapability.HistoricalDataExport }

            val consentType = ThirdPartyConsentText.consentTypeFor(consumerKey)
            val locale = Locale.getDefault()
            val consent = GarminConsent.fetchConsentText(consentType, locale)

            // Missing consent text fails the whole load, because connectApp needs it to grant
            // consent.
            if (consent == null) {
                throw IllegalStateException("Failed to get consent text.")
            }

            appDetailsState.value =
                Success(
                    result =
                        AppDetails(
                            partnerToken = partnerToken,
                            capabilities = consumerCapabilitiesResponse,
                            enabledCapabilities = enabledCapabilities,
                            consent = consent
                        )
                )
        } catch (ex: Exception) {
            ex.message
            // Any failure from the API calls or the consent lookup lands here as Error with no
            // partial result.
            appDetailsState.value = Error(null, ex)
        }
    }

    /**
     * Ignores modelClass and always builds a ConnectAppViewModel, so it must only be asked for
     * that class.
     */
    class Factory(private val oauthToken: String) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ConnectAppViewModel(oauthToken = oauthToken) as T
        }
    }

    /**
     * Snapshot of one successful load: the token, the full capability response, the user's current
     * selection and the consent text that connectApp grants.
     */
    data class AppDetails(
        val partnerToken: PartnerToken,
        val capabilities: ConsumerCapabilitiesResponse,
        val enabledCapabilities: List<ConsumerCapability>,
        val consent: ConsentTextDTO
    )

    /**
     * Carries the prohibited token so that observers of the Error can read it.
     */
    data class AuthProhibitedException(val partnerToken: PartnerToken) : Exception()
}
