package com.garmin.android.lib.networking.delegate

/**
 * Provides access to OAuth2 credentials.
 */
interface OAuth2NetworkDelegate {
    /**
     * @return the access token (e.g. "xxxxxxxxxxxx"), or null when there is none (signed out)
     */
    suspend fun getOAuth2AccessToken(): String?

    /**
     * Refreshes the access token
     *
     * @return the new access token
     */
    suspend fun refreshOAuth2Credentials(): String
}
