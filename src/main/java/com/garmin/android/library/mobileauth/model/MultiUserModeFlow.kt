package com.garmin.android.library.mobileauth.model

/**
 * The flow a multi-user sign-in opens with (see [MultiUserMode]): the portal's sign-in page, or
 * account creation.
 */
enum class MultiUserModeFlow {
    SIGN_IN,
    SIGN_UP,
}
