/*
 * Forwards the MFA token lookup to the MFA manager with reporting on.
 */
package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.biz.MFAManager

/**
 * Retrieves an MFA token.
 */
internal suspend fun AuthenticationHelper.getMFATokenAsync(): String?
{
    // An expired-token exception is not caught here, unlike the credential fetches.
    return MFAManager.getMFAToken(true)
}
