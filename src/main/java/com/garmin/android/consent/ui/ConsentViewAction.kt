package com.garmin.android.consent.ui

/**
 * What the user did on a consent screen.
 */
enum class ConsentViewAction {
    AGREE,
    DO_NOT_AGREE,
    OPT_OUT,
    CANCEL,
    GO_TO_OPT_IN,
    GO_TO_OPT_OUT,
    CONFIRM_DELETE_DATA,
    CONFIRM_DELETE_DATA_CANCEL,
    CONSENT_ACCESS_REQUIRED
}
