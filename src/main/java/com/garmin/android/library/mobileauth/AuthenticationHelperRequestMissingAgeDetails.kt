package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.biz.CustomerAgeManager

/**
 * Asks the server again for the signed-in user's age status while its details (birth date or
 * location) are missing; the answer replaces the cached status that callers read next. Throws as
 * CustomerAgeManager.fetchAgeStatus does.
 */
suspend fun AuthenticationHelper.requestMissingAgeDetails() {
    CustomerAgeManager().fetchAgeStatus()
}
