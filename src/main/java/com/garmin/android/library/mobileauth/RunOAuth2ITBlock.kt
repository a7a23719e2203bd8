/*
 * Runs AuthenticationHelper.refreshUserProfile as a suspending block and discards its result.
 */
package com.garmin.android.library.mobileauth

private suspend fun runOAuth2ITBlock() {
    AuthenticationHelper.refreshUserProfile()
}
