/*
 * Holds the GDPR screen callbacks, each changing the activity's view model or state flows. Case 0
 * requests upload approval, and cases 1 to 3 reset the request state to EMPTY. Cases 4 and 6 clear
 * the stored error and revoke confirmation, and case 5 goes back. Case 7 finishes the consent and
 * lowers the deletion dialog flag, and any other case lowers showAlert.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import com.garmin.android.consent.data.ConsentTypeId
import kotlinx.coroutines.flow.update

// Runs the GDPR consent screen callback selected by caseIndex.
class GdprConsentAction(
    val activity: GDPRConsentActivity,
    val caseIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        with(activity) {
            when (caseIndex) {
                0 -> {
                    viewModel.sendConsentApprovalRequest(ConsentTypeId.DI_CONNECT_UPLOAD)
                }
                1 -> viewModel.handleViewState(BaseConsentViewModel.ConsentRequestState.EMPTY)
                2 -> viewModel.handleViewState(BaseConsentViewModel.ConsentRequestState.EMPTY)
                3 -> viewModel.handleViewState(BaseConsentViewModel.ConsentRequestState.EMPTY)
                4 -> {
                    consentError.value = null
                }
                5 -> onBackPressedDispatcher.onBackPressed()
                6 -> revokeConfirmation.update { null }
                7 -> {
                    finishConsent()
                    showDataDeletionDialog.update { false }
                }
                else -> {
                    showAlert.update { false }
                }
            }
        }
    }
}
