/*
 * Suspending wrapper that returns AuthenticationHelper.isUserSignedIn(), which may be null.
 */
package com.garmin.android.library.mobileauth

private suspend fun isUserSignedInAsync(): Boolean? {
    return AuthenticationHelper.isUserSignedIn()
}
