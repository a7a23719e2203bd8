package com.garmin.android.library.mobileauth.biz

import android.content.Context
import androidx.annotation.WorkerThread
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.MobileAuthConfig
import com.garmin.android.library.mobileauth.model.OAuth2ITCredentialsResponse
import com.garmin.android.library.mobileauth.model.OAuth2ITData

/**
 * This class provides access to [OAuth2ITData] credentials. Clients should invoke [execute] and
 * consume any [OAuth2ITCredentialsResponse] it returns. This class might refresh the [OAuth2ITData] if
 * necessary.
 */
@WorkerThread // performs I/O
class GetOAuth2ITCredentials(
    operationName: String,
    throwOnError: Boolean,
    appContext: Context,
    account: GarminAccount,
    mobileAuthConfig: MobileAuthConfig,
    environment: GarminEnvironment,
    mode: AuthenticationHelper.Mode
) : AbstractOAuth2ITOperation(
    operationName, throwOnError, appContext, account, mobileAuthConfig, environment, mode
) {

    /**
     * Same order as the OAuth2DI lookup: a null input gives null, then the rate limit is checked,
     * then the one-hour window. There is no refresh-token expiry check, so any token outside those
     * cases is sent to refresh.
     */
    override fun getOAuth2ITFromTokens(localAccess: OAuth2ITData?): OAuth2ITCredentialsResponse? {
        if (localAccess == null) {
            return null
        }

        // check access token. if rate limit still pending, a new request would not be successful returning
        // server-provided expiration time. if local token expiration is not expiring within a short time,
        // return it.
        val checkAccessTokenExpiryUTC = localAccess.accessTokenExpireDateUTCMins
        // Reads the OAUTH2_IT rate-limit entry before the one-hour window. While it is active, an
        // unexpired token is returned even if it expires soon.
        val checkRateLimitData = MobileAuthRateLimitMgr.getRateLimitData(CredentialType.OAUTH2_IT)
        if (checkRateLimitData != null) {
            val rateLimitExpirationTimestampUTC = checkRateLimitData.retryAfterTimestampUTC
            if (MobileAuthUtil.isBeforeUtcNow(checkAccessTokenExpiryUTC)) {
                // we are rate limited, and access token is expired; we must throw an exception
                logger.warn(
                    "getOrRefresh: OAuth2IT expired for this app and rate limiting in effect, throwing exception ${MobileAuthUtil.formatRateLimitExpiration(rateLimitExpirationTimestampUTC)}"
                )
                // Only the server response code is carried, with an empty message and no cause.
                throw RateLimitException(checkRateLimitData.serverResponseCode, "", null)
            } else {
                // access token still valid; return it while rate limited
                logger.warn(
                    "getOrRefresh: OAuth2IT not expired and rate limiting in effect, returning credential ${MobileAuthUtil.formatRateLimitExpiration(rateLimitExpirationTimestampUTC)}"
                )
                return OAuth2ITCredentialsResponse(true, localAccess, null, null)
            }
        } else if (!MobileAuthUtil.isWithinNextHour(checkAccessTokenExpiryUTC)) {
            logger.debug("getOrRefresh: OAuth2IT not yet expired for this app, returning credential")
            return OAuth2ITCredentialsResponse(true, localAccess, null, null)
        }

        // rate limiting is not active and the local access token is expired or expiring in short order.

        // no refresh token expiry check here; attempt refresh.
        logger.debug("getOrRefresh: OAuth2IT expired or expiring within 1 hour for this app, attempting refresh")
        // A refresh is attempted even when the refresh token may have expired. Whatever the
        // refresh returns is passed through.
        return refreshOAuth2ITTokens(
            localAccess
        )
    }
}
