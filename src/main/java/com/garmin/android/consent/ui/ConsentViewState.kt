/*
 * Defines the closed set of states that the consent screens render from
 * ConsentViewModel.viewState; the fragments here match on it with when and ignore the cases they
 * do not handle. Objects mark states with no payload, while data classes carry what a screen
 * needs, such as consent text, a retry action, an email address or a token.
 */
package com.garmin.android.consent.ui

import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.ConsentUserOption
import com.garmin.android.consent.data.api.model.ConsentTextDTO

sealed class ConsentViewState {
    data object ShowLoading : ConsentViewState()

    data class ShowConsent(
        val showRequireConsent: Boolean,
        val consentTextDTO: ConsentTextDTO
    ) : ConsentViewState()

    data object ShowManagerConsentRequired : ConsentViewState()

    data object ShowDeviceUploadDataStorageRequired : ConsentViewState()

    data class ShowDeviceUploadConsent(
        val deviceUploadEnabled: Boolean
    ) : ConsentViewState()

    /**
     * retry is nullable, and because it is a lambda it compares by identity in the generated
     * equals and hashCode.
     */
    data class ConsentError(
        val consentErrorType: ConsentErrorType,
        val retry: (() -> Unit)?
    ) : ConsentViewState()

    data class ShowDeleteDataConfirmation(
        val confirmDeleteDataTextDTO: ConsentTextDTO,
        val consentOptOutTextDTO: ConsentTextDTO,
        val userEmailAddress: String
    ) : ConsentViewState()

    data class ShowDeleteNotConfirmed(
        val consentTextDTO: ConsentTextDTO
    ) : ConsentViewState()

    data class ConsentUpdateSuccess(
        val consentTypeId: ConsentTypeId,
        val userOption: ConsentUserOption,
        val deviceUploadResult: DeviceUploadActionResult
    ) : ConsentViewState()

    data class DeviceUploadConsentUpdateSuccess(
        val deviceUploadEnabled: Boolean
    ) : ConsentViewState()

    data class PasswordConfirmationSuccess(val token: String) : ConsentViewState()

    data object WrongPassword : ConsentViewState()
}
