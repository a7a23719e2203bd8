/*
 * Holds the state for the child-accounts screen: it loads the managed account group over the
 * network into one state flow and fetches a member's golf privacy consent into a second flow.
 * loadData moves accountGroupState from Idle through Loading to Success or Error, while
 * checkConsent moves consentRequestState from InProgress to Success or Failed. Both run on
 * viewModelScope, so their work is cancelled when the view model is cleared.
 */
package com.garmin.android.apps.golf.v3.childaccounts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.dto.gc.ManagedAccountGroupDTO
import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.UiState
import com.garmin.android.apps.golf.v3.retrofit.AccountSharingRetrofitManager
import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.api.model.ManagedAccountDTO
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChildAccountsScreenViewModel : ViewModel() {

    /**
     * Outcome of one consent lookup; Success pairs the opt-in flag with the member it was fetched
     * for, so the result identifies which child it belongs to.
     */
    sealed interface ConsentRequestState {
        data object InProgress : ConsentRequestState
        data object Failed : ConsentRequestState
        data class Success(
            val optedIn: Boolean,
            val child: ManagedAccountMemberDTO
        ) : ConsentRequestState
    }

    internal val accountGroupState =
        MutableStateFlow<UiState<ManagedAccountGroupDTO?>>(UiState.Idle)
    val accountGroupFlow = accountGroupState.asStateFlow()

    /**
     * Null until the first checkConsent call; each later call overwrites the previous result.
     */
    @JvmField val consentRequestState = MutableStateFlow<ConsentRequestState?>(null)

    internal val lock = ReentrantLock()
    internal var activeJob: Job? = null

    fun loadData() {
        // Success or Loading returns without a request, so a loaded group is not fetched again;
        // Idle and Error both start a new fetch, which allows a retry after Error.
        when (accountGroupState.value) {
            is UiState.Success, is UiState.Loading -> Unit
            else -> {
                viewModelScope.launch {
                    accountGroupState.value = UiState.Loading

                    accountGroupState.value =
                        when (val result =
                            AccountSharingRetrofitManager.getInstance().getManagedAccountsGroup()) {
                            is RetrofitResult.Success -> UiState.Success(
                                if (result.value == Unit) {
                                    // A Unit body counts as an empty response and is stored as a
                                    // successful null group.
                                    null
                                } else {
                                    result.value
                                }
                            )
                            is RetrofitResult.Error -> UiState.Error
                        }
                }
            }
        }
    }

    fun checkConsent(
        member: ManagedAccountMemberDTO
    ) {
        consentRequestState.update {
            ConsentRequestState.InProgress
        }

        viewModelScope.launch {
            val consent = GarminConsent.fetchManagedAccountConsent(
                typeId = ConsentTypeId.DI_CONNECT_GOLF_PRIVACY,
                lessThanOrEqualToLegalAge = true,
                managedAccount = ManagedAccountDTO(member.userProfileId.toString())
            )

            // A null consent result is reported as Failed rather than as opted out.
            val newState = if (consent != null) {
                ConsentRequestState.Success(
                    child = member,
                    optedIn = consent.isOptedIn
                )
            } else {
                ConsentRequestState.Failed
            }
            consentRequestState.update { newState }
        }
    }
}
