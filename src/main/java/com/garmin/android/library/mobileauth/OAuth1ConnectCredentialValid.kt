package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.http.gc.GCOAuth1UserTokenValidator
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.GCUserTokenValidatorResponse
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Checks whether the OAUTH1_CONNECT credential of the signed-in account is valid.
 * Returns false when there is no signed-in account or no such credential.
 */
internal suspend fun isOAuth1ConnectCredentialValid(): Boolean {
    AuthenticationHelper.logCredentialRequest("isOAuth1ConnectCredentialValid",
        CredentialType.OAUTH1_CONNECT)
    // The rate limit is checked before the account lookup, so it applies even with no signed-in
    // account.
    AuthenticationHelper.checkRateLimit("isOAuth1ConnectCredentialValid")
    val account = AuthenticationHelper.getGarminAccount()
        ?: return false
    val oAuth1ConnectData = account.credentials?.oAuth1ConnectData
        ?: return false
    try {
        val valid = AuthenticationHelper.validateOAuth1Connect(account.environment,
            oAuth1ConnectData)
        AuthenticationHelper.logger.debug("isOAuth1ConnectCredentialValid: $valid")
        return valid
    } catch (e: Throwable) {
        // prefer a rate limit failure found in the cause chain
        val rateEx = MobileAuthUtil.findRateLimitException(e)
        // Without a rate-limit cause, the original throwable is rethrown as is, not wrapped.
        throw rateEx ?: e
    }
}

/**
 * Whether Connect still accepts [oAuth1ConnectData]: a signed request for the user profile (the
 * resource GCUserProfileRetriever reads) answers 200 when it does and 401 when it does not.
 */
internal suspend fun AuthenticationHelper.validateOAuth1Connect(
    environment: GarminEnvironment,
    oAuth1ConnectData: OAuth1ConnectData
): Boolean {
    val consumer = getConfig().getOAuth1ConnectConsumer(environment)!!
    val validator = GCOAuth1UserTokenValidator(environment, consumer, oAuth1ConnectData, "/userprofile-service/socialProfile")
    return withContext(Dispatchers.IO) {
        Single.create<GCUserTokenValidatorResponse> { emitter ->
            validator.emitter = emitter
            validator.execute()
        }.await().responseCode == 200
    }
}
