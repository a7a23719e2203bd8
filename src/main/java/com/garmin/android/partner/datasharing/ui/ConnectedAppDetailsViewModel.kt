package com.garmin.android.partner.datasharing.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.partner.datasharing.networking.data.ActionRequest
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapability
import com.garmin.android.partner.datasharing.networking.data.DataRequest
import com.garmin.android.partner.datasharing.networking.data.InitialLoad
import com.garmin.android.partner.datasharing.networking.data.PartnerToken
import com.garmin.android.partner.datasharing.networking.data.Progress
import com.garmin.android.partner.datasharing.networking.data.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The details of one connected app: the capabilities the user shares with it and the consent text
 * of its connection. Loading, toggling a capability and disconnecting run in the view model's
 * scope; their outcome is published through [connectedAppDetails] and [actionRequest].
 */
class ConnectedAppDetailsViewModel(val app: PartnerToken) : ViewModel(), ConnectedAppDetailsProvider {

    data class ConnectedAppDetails(
        val enabledCapabilities: List<ConsumerCapability>,
        val consent: ConsentTextDTO,
    )

    /** What a finished action did. */
    enum class Result {
        ConnectionRemoved
    }

    class Factory(private val token: PartnerToken) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ConnectedAppDetailsViewModel(token) as T
    }

    val detailsState: MutableStateFlow<DataRequest<ConnectedAppDetails>?> = MutableStateFlow(InitialLoad())
    val actionState: MutableStateFlow<ActionRequest?> = MutableStateFlow(null)

    override val connectedAppDetails: StateFlow<DataRequest<ConnectedAppDetails>?> = detailsState
    override val actionRequest: StateFlow<ActionRequest?> = actionState

    private var loadJob: Job? = null

    init {
        loadJob = viewModelScope.launch(Dispatchers.Default) { LoadAppDetailsWork(this@ConnectedAppDetailsViewModel).execute() }
    }

    /** Loads the details again, unless a load is running. */
    override fun reset() {
        if (loadJob?.isActive == true) return
        detailsState.value = InitialLoad()
        loadJob = viewModelScope.launch(Dispatchers.Default) { RefreshWork(this@ConnectedAppDetailsViewModel).execute() }
    }

    /** Turns one capability on or off for the app (only once the details are loaded). */
    override fun updateCapability(capability: ConsumerCapability, enabled: Boolean) {
        val details = (detailsState.value as? Success)?.result ?: return
        actionState.value = Progress
        viewModelScope.launch(Dispatchers.Default) {
            ToggleCapabilityWork(details, enabled, capability, this@ConnectedAppDetailsViewModel).execute()
        }
    }

    /** Disconnects the app: revokes the consent given with [consentText]. */
    override fun showConsentText(consentText: ConsentTextDTO) {
        actionState.value = Progress
        viewModelScope.launch(Dispatchers.Default) {
            DisconnectAppWork(this@ConnectedAppDetailsViewModel, consentText).execute()
        }
    }
}
