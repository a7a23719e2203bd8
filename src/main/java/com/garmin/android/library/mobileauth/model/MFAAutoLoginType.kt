package com.garmin.android.library.mobileauth.model

/**
 * Whether an auto-login URI carries an MFA token: always, only when the user has MFA enabled, or never.
 */
enum class MFAAutoLoginType {
    FORCE,
    USE_IF_ENABLED,
    SKIP
}
