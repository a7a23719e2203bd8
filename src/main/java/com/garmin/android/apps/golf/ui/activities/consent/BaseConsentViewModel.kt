package com.garmin.android.apps.golf.ui.activities.consent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.UiState
import com.garmin.android.apps.golf.v3.retrofit.AccountSharingRetrofitManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * State of the consent screens: where a request for the account admin's (parent's) consent
 * stands ([requestState]), the admin member ([parentInfo], loaded by initParentInfo or
 * checkConsentApprovalRequest) and the loading of a managed child's details ([uiState]).
 */
class BaseConsentViewModel : ViewModel() {

    /** Where the request for the admin's consent stands. */
    enum class ConsentRequestState {
        EMPTY,
        CONSENT_PARENTAL_REQUEST_IN_PROGRESS,
        CONSENT_PARENTAL_REQUEST_NEEDED,
        CONSENT_PARENTAL_ALREADY_REQUESTED,
        CONSENT_PARENTAL_REQUESTED,
        CONSENT_PARENTAL_REQUEST_ERROR
    }

    val requestState = MutableStateFlow(ConsentRequestState.EMPTY)

    val uiState = MutableStateFlow<UiState<ManagedAccountMemberDTO>>(UiState.Idle)

    val parentInfo = MutableStateFlow<ManagedAccountMemberDTO?>(null)

    /** The running initParentInfo load, if any; joined before the admin's name is shown. */
    var parentInfoJob: Job? = null

    fun handleViewState(state: ConsentRequestState) {
        requestState.value = state
    }

    /**
     * Loads the full entry of [childAccount] from the managed accounts group (matched by profile
     * id): Success with it, or Error when the group can't be read or holds no such member.
     */
    fun initChildAccount(childAccount: ManagedAccountMemberDTO) {
        uiState.value = UiState.Loading
        viewModelScope.launch {
            val member = when (val result = AccountSharingRetrofitManager.getInstance().getManagedAccountsGroup()) {
                is RetrofitResult.Success -> result.value.managedAccountMemberList
                    ?.firstOrNull { it.userProfileId == childAccount.userProfileId }
                is RetrofitResult.Error -> null
            }
            uiState.value = if (member != null) UiState.Success(member) else UiState.Error
        }
    }
}
