package com.garmin.android.consent.ui

import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.ConsentUserOption

/**
 * Contains all actions that a parent activity or fragment should register.
 */
sealed class ConsentParentAction {
    /**
     * Carries no data, so one instance serves every cancel.
     */
    data object CancelConsent : ConsentParentAction()
    /**
     * The parent reports the user's answer through revokeConsentConfirmation; as a data class,
     * equality compares that lambda by reference.
     */
    data class ConsentRevokeConfirmation(
        val consentTypeId: ConsentTypeId,
        val isOptOut: Boolean,
        val revokeConsentConfirmation: (Boolean) -> Unit
    ) : ConsentParentAction()

    /** Return the result of consent opt-in/out */
    data class FinishConsent(
        val consentTypeId: ConsentTypeId,
        val userOption: ConsentUserOption,
        val deviceUploadResult: DeviceUploadActionResult
    ) : ConsentParentAction()

    /** Open a terms of use or privacy policy link */
    data class OpenTermsAndPolicy(val title: String, val url: String) : ConsentParentAction()
}
