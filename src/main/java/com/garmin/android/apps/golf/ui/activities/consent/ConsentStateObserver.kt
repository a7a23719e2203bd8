/*
 * Handles observed consent values for DeviceUploadConsentActivity. caseIndex picks the stream one
 * instance handles: 0 for parent view states, 1 for parent actions, and any other value for the
 * current consent screen. Cases 0 and 1 cast activity to DeviceUploadConsentActivity, and value
 * must have the type its case expects, or the cast throws. Error states store the shown dialog in
 * errorDialogFragment, and alerts store theirs in alertDialog, so each field holds the latest
 * dialog of its kind. Dialog buttons call back into the activity through DeviceUploadConsentLambda
 * cases 1 to 3.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import androidx.lifecycle.Observer
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.util.DismissDialogClickListener
import com.garmin.android.apps.golf.util.ConsentUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.consent.data.ConsentFeatureType
import com.garmin.android.consent.ui.ConsentErrorType
import com.garmin.android.consent.ui.ConsentParentAction
import com.garmin.android.consent.ui.ConsentParentViewState
import com.garmin.android.consent.ui.ConsentScreen
import dialog.DialogClickListener

// Observes consent view states, actions and screens selected by caseIndex.
class ConsentStateObserver(
    val activity: BaseConsentActivity,
    val caseIndex: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        with(activity) {
            when (caseIndex) {
                0 -> with (activity as DeviceUploadConsentActivity) {

                    // AdminConsentRequest is ignored on this screen, while GdprConsentObserver
                    // starts an approval check for it.
                    when (val state = value as ConsentParentViewState) {
                        is ConsentParentViewState.ShowLoading -> {
                            showLoadingIndicator(0, true, true)
                        }
                        is ConsentParentViewState.HideLoading -> {
                            hideLoadingIndicator(0)
                        }
                        is ConsentParentViewState.ConsentError -> {
                            // The loading indicator is hidden first so it does not remain behind
                            // the error dialog.
                            hideLoadingIndicator(0)
                            // retry comes from the error state and is handed to the fetch and
                            // update dialogs; the general error dialog takes none.
                            val retry = state.retry

                            when (state.consentErrorType) {
                                is ConsentErrorType.ConsentFetchError -> {
                                    // Every error branch stores its dialog in errorDialogFragment
                                    // before showing it under the same tag, "ErrorDialogFragment".
                                    val fragment = ConsentUtil.getConsentFetchErrorDialog(retry, DeviceUploadConsentLambda(this, 1))
                                    errorDialogFragment = fragment
                                    fragment.show(supportFragmentManager, "ErrorDialogFragment")
                                }
                                is ConsentErrorType.ConsentUpdateError -> {
                                    // Update errors name the UPLOAD feature and use
                                    // DeviceUploadConsentLambda case 2, while fetch errors use
                                    // case 1.
                                    val fragment = ConsentUtil.getConsentUpdateErrorDialog(
                                        ConsentFeatureType.UPLOAD,
                                        retry,
                                        DeviceUploadConsentLambda(this, 2)
                                    )
                                    errorDialogFragment = fragment
                                    fragment.show(supportFragmentManager, "ErrorDialogFragment")
                                }
                                else -> {
                                    // Any other error type falls back to a general dialog with no
                                    // retry.
                                    val fragment = ConsentUtil.getGeneralErrorDialog()
                                    errorDialogFragment = fragment
                                    fragment.show(supportFragmentManager, "ErrorDialogFragment")
                                }
                            }
                        }
                        is ConsentParentViewState.AdminConsentRequest -> Unit
                    }
                }
                1 -> with (activity as DeviceUploadConsentActivity) {
                    val consentAction = value as ConsentParentAction
                    when (consentAction) {
                        is ConsentParentAction.FinishConsent -> {
                            // With deletion pending, the user must acknowledge a non-cancelable
                            // alert, whose OK runs DeviceUploadConsentLambda case 3. Otherwise the
                            // screen is left through backPressedCallback.
                            if (ConsentUtil.isTypeDeletionPending(consentAction.consentTypeId)) {
                                // A new alert is built for each FinishConsent and assigned to
                                // alertDialog, replacing the previous reference.
                                var alertBuilder = AlertDialogADABuilder(this, 0)
                                alertBuilder.setTitle(R.string.consent_data_being_deleted)
                                alertBuilder.setMessage(R.string.consent_data_permanently_delete_alert_message)
                                alertBuilder.setPositiveButton(R.string.lbl_ok, DialogClickListener(DeviceUploadConsentLambda(this, 3), 4))
                                alertBuilder.setCancelable(false)
                                this.alertDialog = alertBuilder.create()
                                alertDialog?.show()
                            }
                            else {
                                // Leaving goes through the same callback as the back button, so
                                // whatever backPressedCallback does also runs on a normal finish.
                                this.backPressedCallback.handleOnBackPressed()
                            }
                        }
                        is ConsentParentAction.ConsentRevokeConfirmation -> {
                            // Loading is hidden before the user is asked to confirm the
                            // revocation.
                            hideLoadingIndicator(0)
                            // revokeConsentConfirmation is attached only to the Continue button,
                            // so the revocation carries on only if the user picks it.
                            val revokeConfirm = consentAction.revokeConsentConfirmation
                            val alertBuilder = AlertDialogADABuilder(this, 0)
                            alertBuilder.setCancelable(false)
                            alertBuilder.setCancelable(false)
                            alertBuilder.setTitle(R.string.decline_consent_alert_title)
                            alertBuilder.setMessage(R.string.golf_decline_consent_alert_message)
                            alertBuilder.setPositiveButton(R.string.consent_lib_lbl_continue, DialogClickListener(revokeConfirm, 3))
                            alertBuilder.setNegativeButton(R.string.consent_lib_lbl_cancel, DismissDialogClickListener(1))
                            this.alertDialog = alertBuilder.create()
                            alertDialog?.show()
                        }
                        else -> {
                            // Any other parent action is only logged.
                            debug(
                                "DeviceUploadConsentActivity",
                                "showDeviceUploadConsent: consentParentAction, consentAction=" +
                                        "$consentAction: Intentionally do nothing here."
                            )
                        }
                    }
                }
                else -> {
                    // value must be a ConsentScreen. REVOKED_NOT_CONFIRMED gives false whatever
                    // the default consent state, and any screen other than the two named gives
                    // true.
                    var screen = value as ConsentScreen
                    // Up navigation is hidden while a revocation is unconfirmed or while opting in with the default upload consent active
                    val enabled = screen != ConsentScreen.REVOKED_NOT_CONFIRMED &&
                            (screen != ConsentScreen.CONSENT_OPTING_IN || !ConsentUtil.isDefaultUploadConsentActive())
                    // One flag drives both back navigation (autoRefresh, which the back-press
                    // callback reads) and the up arrow. For example, CONSENT_OPTING_IN with the
                    // default upload consent inactive enables both.
                    autoRefresh = enabled
                    // When supportActionBar is null, only autoRefresh changes.
                    this.supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
                }
            }
        }
    }
}
