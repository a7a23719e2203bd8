/*
 * Returns the signed-in account's environment, or null when isSignedIn() is false or no account is
 * found.
 */
package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.model.GarminEnvironment

internal suspend fun signedInUserEnvironment(): GarminEnvironment? {
    return if (AuthenticationHelper.isSignedIn()) {
        AuthenticationHelper.getGarminAccount()?.environment
    } else
        null
}
