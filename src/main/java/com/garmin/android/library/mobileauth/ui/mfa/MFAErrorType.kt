package com.garmin.android.library.mobileauth.ui.mfa

/**
 * Why a multi-factor sign-in flow ended without a login token; carried to the caller in an
 * [MFAError].
 */
enum class MFAErrorType {
    BOOTSTRAP_FAILURE,
    IT_PORTAL_BOOTSTRAP_FAILURE,
    INOPERABLE_WEBVIEW,
    NO_NETWORK_CONNECTION,
    NO_USER_SIGNED_IN,
    MFA_APP_ERROR,
    EXCEPTION,
}
