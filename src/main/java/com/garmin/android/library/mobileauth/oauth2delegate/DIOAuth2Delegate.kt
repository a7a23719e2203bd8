package com.garmin.android.library.mobileauth.oauth2delegate

import com.garmin.android.lib.networking.delegate.OAuth2NetworkDelegate
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.getDIAccessToken
import com.garmin.android.library.mobileauth.refreshDIAccessToken

/**
 * Default bodies serve DI tokens from AuthenticationHelper, so implementers inherit both methods
 * unless they override them.
 */
interface DIOAuth2Delegate : OAuth2NetworkDelegate {

    /**
     * Returns the access token, or null when the user is not signed in.
     */
    override suspend fun getOAuth2AccessToken(): String? {
        if (!AuthenticationHelper.isSignedIn()) {
            return null
        }
        return AuthenticationHelper.getDIAccessToken()
    }

    /**
     * Refreshes the credentials; returns an empty string when the user is not signed in.
     */
    override suspend fun refreshOAuth2Credentials(): String {
        // Checked first so no refresh is attempted while signed out.
        if (!AuthenticationHelper.isSignedIn()) {
            return ""
        }
        return AuthenticationHelper.refreshDIAccessToken()
    }
}
