package com.garmin.android.library.mobileauth

internal suspend fun signedInUserEnvironment(): UserEnvironment? {
    // The signed-in environment is queried only after isSignedIn passes; otherwise the result is
    // null.
    return if (AuthenticationHelper.isSignedIn()) {
        AuthenticationHelper.signedInUserEnvironment()
    } else
        null
}
