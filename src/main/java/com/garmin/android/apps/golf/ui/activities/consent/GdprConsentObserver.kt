/*
 * Turns observed consent values into updates of GDPRConsentActivity state flows. caseIndex selects
 * parent view states (0), parent actions (1) or the current screen (any other). Instead of showing
 * dialogs itself, it raises flags such as consentError, revokeConfirmation and
 * showDataDeletionDialog. GdprConsentAction cases 4, 6 and 7 set those flags back. value must have
 * the type its case expects, or the cast throws.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.util.ConsentUtil
import com.garmin.android.apps.golf.util.WebUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.consent.data.ConsentSourceType
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.ConsentUserOption
import com.garmin.android.consent.ui.ConsentParentAction
import com.garmin.android.consent.ui.ConsentParentViewState
import com.garmin.android.consent.ui.ConsentScreen
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

// Observes GDPR consent view states, actions and screens selected by caseIndex.
class GdprConsentObserver(
    val activity: GDPRConsentActivity,
    val caseIndex: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        with(activity) {
            when (caseIndex) {
                0 -> with (value as ConsentParentViewState) {
                    when (value) {
                        is ConsentParentViewState.ShowLoading -> {
                            isLoading.update { true }
                        }
                        is ConsentParentViewState.HideLoading -> {
                            isLoading.update { false }
                        }
                        is ConsentParentViewState.ConsentError -> {
                            // The whole error state is stored, not just its type, so the retry it
                            // carries stays available; loading is turned off with it.
                            consentError.update { value }
                            isLoading.update { false }
                        }
                        is ConsentParentViewState.AdminConsentRequest -> {
                            // The approval check runs in a coroutine in the activity's
                            // lifecycleScope, so it is cancelled when the activity is destroyed;
                            // the launched CoroutineScope is what gets passed as this.
                            lifecycleScope.launch { viewModel.checkConsentApprovalRequest(this) }
                        }
                    }
                }
                1 -> with (value as ConsentParentAction) {
                    when (value) {
                        is ConsentParentAction.OpenTermsAndPolicy -> {
                            WebUtil.openUrl(activity, value.url)
                        }
                        is ConsentParentAction.FinishConsent -> {
                            // Opting out of upload consent resets the scorecard storage flag in
                            // UserBizMgr. This runs before the deletion check, so it also happens
                            // when the deletion dialog is raised.
                            if (value.consentTypeId == ConsentTypeId.DI_CONNECT_UPLOAD &&
                                value.userOption == ConsentUserOption.OPT_OUT) {
                                UserBizMgr.setHasShownScorecardStorageDialog(false)
                            }
                            // With deletion pending, finishing waits: the dialog flag is raised,
                            // and GdprConsentAction case 7 later calls finishConsent and lowers
                            // it.
                            if (ConsentUtil.isTypeDeletionPending(value.consentTypeId)) {
                                showDataDeletionDialog.update { true }
                            }
                            else {
                                finishConsent()
                            }
                        }
                        is ConsentParentAction.ConsentRevokeConfirmation -> {
                            // Loading is stopped first, then the confirmation is stored so the
                            // screen can ask the user before revoking.
                            isLoading.update { false }
                            revokeConfirmation.update { value }
                        }
                        else -> {
                            debug(
                                "GarminConsentActivity",
                                "showGarminConsent: consentParentAction, consentAction=" +
                                        "$value: Intentionally do nothing here."
                            )
                        }
                    }
                }
                else -> {
                    var screen = value as ConsentScreen
                    // While a revocation is unconfirmed or the default upload consent is opting in, only a pending reconsent enables back navigation
                    isBackNavigationEnabled.update {
                        // For example, REVOKED_NOT_CONFIRMED with sourceType PENDING_RECONSENT
                        // enables back navigation, while any other source type disables it;
                        // screens other than the two named always enable it.
                        if (screen == ConsentScreen.REVOKED_NOT_CONFIRMED ||
                            (screen == ConsentScreen.CONSENT_OPTING_IN && ConsentUtil.isDefaultUploadConsentActive())) {
                            (consentStatus.value as ConsentStatus?)?.sourceType == ConsentSourceType.PENDING_RECONSENT
                        } else {
                            true
                        }
                    }
                }
            }
        }
    }
}
