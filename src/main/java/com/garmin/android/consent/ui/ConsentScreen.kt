package com.garmin.android.consent.ui

/**
 * The screens of the consent flow.
 */
enum class ConsentScreen {
    CONSENT_OPTING_IN,
    CONSENT_OPTING_OUT,
    REVOKED_NOT_CONFIRMED,
    DELETE_DATA_CONFIRMATION,
    DEVICE_UPLOAD
}
