package com.garmin.android.library.mobileauth.oauth2delegate

import com.garmin.android.lib.networking.delegate.OAuth2NetworkDelegate
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.getITAccessToken
import com.garmin.android.library.mobileauth.refreshITAccessToken

/**
 * Delegate interface used for getting and refreshing OAuth2 credentials for the networking stack.
 */
interface ITOAuth2Delegate : OAuth2NetworkDelegate {

    /**
     * Gets the access token for OAuth2 authentication, or null when the user is not signed in.
     */
    override suspend fun getOAuth2AccessToken(): String? {
        // Checked first so no IT token is read while signed out.
        if (!AuthenticationHelper.isSignedIn()) {
            return null
        }
        return AuthenticationHelper.getITAccessToken()
    }

    /**
     * Attempts to refresh the credentials; returns an empty string when the user is not signed in.
     */
    override suspend fun refreshOAuth2Credentials(): String {
        // The return type is non-null, so the signed-out case is signalled by an empty string
        // rather than null.
        if (!AuthenticationHelper.isSignedIn()) {
            return ""
        }
        return AuthenticationHelper.refreshITAccessToken()
    }
}
