/*
 * Refreshes the signed-in account's profile: after state checks and an age-status fetch, it uses
 * the GC endpoint when an OAuth2 DI client is configured, otherwise the IT endpoint, and returns
 * the saved account.
 */
package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.biz.CustomerAgeManager
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.GarminAccount

/**
 * Refresh the user profile.
 *
 * @return the signed account in SystemAccount manager with refreshed user profile info
 */
suspend fun AuthenticationHelper.refreshUserProfile(): GarminAccount {
    val functionName = "refreshUserProfile"
    checkState(functionName)
    trackCall(functionName)
    refreshUserState()
    try {
        ensureCredentialsAvailable(CredentialType.OAUTH2_IT)
        val ageMgr = CustomerAgeManager()
        ageMgr.fetchAgeStatus()
        // The endpoint choice rests only on whether OAuth2 DI client config exists.
        if (getConfig().oAuthClientConfig.hasConfig(CredentialType.OAUTH2_DI)) {
            ensureCredentialsAvailable(CredentialType.OAUTH2_DI)
            logger.debug(functionName)
            return refreshUserProfileByGCEndpoint()
        } else {
            ensureCredentialsAvailable(CredentialType.OAUTH2_IT)
            logger.debug(functionName)
            return refreshUserProfileByITEndpoint()
        }
    } catch (e: Exception) {
        // Any failure, including unavailable credentials, is logged and rethrown unchanged.
        logger.error(functionName, e)
        throw e
    }
}
