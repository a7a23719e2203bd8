/*
 * Error cases the consent UI can report, each carrying the caught exception; fetch and update
 * errors also carry the consent type, which may be null only for fetch errors.
 */
package com.garmin.android.consent.ui

import com.garmin.android.consent.data.ConsentTypeId

sealed class ConsentErrorType {
    data class ConsentFetchError(val consentTypeId: ConsentTypeId?, val exception: Exception) :
        ConsentErrorType()

    data class ConsentUpdateError(val consentTypeId: ConsentTypeId, val exception: Exception) :
        ConsentErrorType()

    data class DeviceUploadConsentFetchError(val exception: Exception) :
        ConsentErrorType()

    data class DeviceUploadConsentUpdateError(val exception: Exception) :
        ConsentErrorType()

    data class PasswordConfirmationError(val exception: Exception) : ConsentErrorType()
}
