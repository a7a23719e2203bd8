/*
 * Sealed set of events that consent screens post to the view model's actions value, for an
 * observer to handle. Each carries what the handler needs: link title and URL, the clicked view
 * action with the screen's text, a revoke prompt with a callback for the answer, the upload
 * toggle, or a flow's final result.
 */
package com.garmin.android.consent.ui

import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.ConsentUserOption
import com.garmin.android.consent.data.api.model.ConsentTextDTO

/**
 * Actions raised by the consent screens.
 */
public sealed class ConsentAction {

    public data class TermsAndPolicyClicked(
        val title: String,
        val url: String
    ) : ConsentAction()

    public data class ConsentActionClicked(
        val consentViewAction: ConsentViewAction,
        val consentTextDTO: ConsentTextDTO
    ) : ConsentAction()

    /**
     * The callback takes the user's answer to the revoke prompt.
     */
    public data class ConsentRevokeConfirmation(
        val consentTypeId: ConsentTypeId,
        val isOptOut: Boolean,
        val revokeConsentConfirmation: (Boolean) -> Unit,
    ) : ConsentAction()

    public data class DeviceUploadToggled(
        val enabled: Boolean
    ) : ConsentAction()

    public data class FinishConsent(
        val consentTypeId: ConsentTypeId,
        val userOption: ConsentUserOption,
        val deviceUploadResult: DeviceUploadActionResult
    ) : ConsentAction()
}
