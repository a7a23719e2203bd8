package com.garmin.android.partner.datasharing.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.partner.datasharing.networking.apis.ConsumerServiceApi
import com.garmin.android.partner.datasharing.networking.apis.OauthApi
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapabilitiesResponse
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapability
import com.garmin.android.partner.datasharing.networking.data.DataRequest
import com.garmin.android.partner.datasharing.networking.data.Error
import com.garmin.android.partner.datasharing.networking.data.InitialLoad
import com.garmin.android.partner.datasharing.networking.data.PartnerToken
import com.garmin.android.partner.datasharing.networking.data.Refresh
import com.garmin.android.partner.datasharing.networking.data.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * ViewModel for managing authorized applications.
 */
class ConnectedAppsViewModel : ViewModel(), ConnectedAppsProvider {

    data class ConnectedApp(
        val partnerToken: PartnerToken,
        val capabilities: ConsumerCapabilitiesResponse,
    )

    private val state: MutableStateFlow<DataRequest<List<ConnectedApp>>?> = MutableStateFlow(null)
    private var refreshJob: Job? = null

    init {
        // Emit an initial load indicator.
        state.value = InitialLoad()

        refreshJob = viewModelScope.launch(Dispatchers.Default) {
            supervisorScope {
                loadConnectedApps(null)
            }
        }
    }

    override fun refresh() {
        // A refresh that arrives while a load is still running is dropped rather than queued, so
        // only one load writes state at a time.
        if (refreshJob?.isActive == true) return

        // The last result carries into Refresh and, on failure, into Error, so the UI can keep
        // showing the previous list while reloading.
        val currentApps = state.value?.result
        state.value = Refresh(currentApps)

        refreshJob = viewModelScope.launch(Dispatchers.Default) {
            supervisorScope {
                loadConnectedApps(currentApps)
            }
        }
    }

    override val connectedApps: StateFlow<DataRequest<List<ConnectedApp>>?> = state

    /**
     * Load a list of connected apps.
     *
     * @param apps apps to populate into state in case of an error
     */
    private suspend fun loadConnectedApps(apps: List<ConnectedApp>?) {
        try {
            val connectedApps = OauthApi.fetchOauthTokens()
                .tokens
                .sortedWith { o1, o2 ->
                    // Explicitly provide empty names in the event of a null application name.
                    // Keep the original sort order in case of duplicate application names.
                    String.CASE_INSENSITIVE_ORDER.compare(
                        o1.applicationName ?: "",
                        o2.applicationName ?: ""
                    )
                }
                .map { partnerToken ->
                    viewModelScope.async {
                        val capabilities =
                            ConsumerServiceApi.fetchCapabilities(partnerToken.consumerKey)
                        ConnectedApp(partnerToken, capabilities)
                    }
                }
                .awaitAll()
                .filter { (_, capabilities) ->
                    // Keep only apps that report the connected-apps capability.
                    capabilities.getValidCapabilityDetails().any { capability ->
                        capability.getConsumerCapability() == ConsumerCapability.CONNECTED_APPS
                    }
                }

            // With no tokens, or none passing the filter, this publishes Success with an empty
            // list rather than an error.
            state.value = Success(connectedApps)
        } catch (ex: Exception) {
            // Map errors to state so it can be observed by the UI.
            state.value = Error(apps, ex)
        }
    }

}
