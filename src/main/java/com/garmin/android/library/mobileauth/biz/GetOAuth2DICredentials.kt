package com.garmin.android.library.mobileauth.biz

import android.content.Context
import androidx.annotation.WorkerThread
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.MobileAuthConfig
import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse
import com.garmin.android.library.mobileauth.model.OAuth2DIData

/**
 * This class provides access to [OAuth2DIData] credentials. Clients should invoke [execute] and
 * consume any [OAuth2DICredentialsResponse] it returns. This class might refresh the [OAuth2DIData] if
 * necessary.
 */
@WorkerThread // performs I/O
class GetOAuth2DICredentials(
    appContext: Context,
    credentials: Credentials,
    mobileAuthConfig: MobileAuthConfig,
    environment: GarminEnvironment,
    customerGUID: String,
    skipSystemAccounts: Boolean,
    clientId: String?,
    mode: AuthenticationHelper.Mode
) : AbstractOAuth2DIOperation(
    "GetOAuth2DICredentials",
    false,
    appContext,
    credentials,
    mobileAuthConfig,
    environment,
    customerGUID,
    skipSystemAccounts,
    clientId,
    mode
) {

    /**
     * Decision order: a null input gives null. If rate limiting is active, an unexpired token is
     * returned and an expired one throws. If it is not active, the token is returned unless it
     * expires within the next hour. Otherwise it is refreshed, but only while the refresh token is
     * unexpired. Null means there is no usable credential.
     */
    override fun fetchDICredentials(oAuth2DI: OAuth2DIData?): OAuth2DICredentialsResponse? {
        var localAccess = oAuth2DI
        if (localAccess == null) {
            return null
        }

        // check access token. if rate limit still pending, a new request could not be successful returning
        // server-provided expiration time. if local token expiration is not expiring within a short time,
        // return it as per above.
        val checkAccessTokenExpiryUTC = localAccess.accessTokenExpireDateUTC
        // The rate limit is checked before the one-hour window. While it is active, a token close
        // to expiry is still returned, because a refresh request could not succeed. For example, a
        // token with 10 minutes left is returned as it is when rate limited, but refreshed when
        // not.
        val checkRateLimitData = MobileAuthRateLimitMgr.getRateLimitData(CredentialType.OAUTH2_DI)
        if (checkRateLimitData != null) {
            val rateLimitExpirationTimestampUTC = checkRateLimitData.retryAfterTimestampUTC
            if (MobileAuthUtil.isBeforeUtcNow(checkAccessTokenExpiryUTC)) {
                // we are rate limited, and access token is expired; we must throw an exception
                logger.warn(
                    "getOrRefresh: OAuth2DI expired for this app and rate limiting in effect, throwing exception ${MobileAuthUtil.formatRateLimitExpiration(rateLimitExpirationTimestampUTC)}"
                )
                // The exception carries only the server response code, with an empty message and
                // no cause.
                throw RateLimitException(checkRateLimitData.serverResponseCode, "", null)
            } else {
                // access token still valid; return it while rate limited
                logger.warn(
                    "getOrRefresh: OAuth2DI not expired and rate limiting in effect, returning credential ${MobileAuthUtil.formatRateLimitExpiration(rateLimitExpirationTimestampUTC)}"
                )
                return OAuth2DICredentialsResponse(true, localAccess, null, null)
            }
        } else if (!MobileAuthUtil.isWithinNextHour(checkAccessTokenExpiryUTC)) {
            logger.debug("getOrRefresh: OAuth2DI not yet expired for this app, returning credential")
            return OAuth2DICredentialsResponse(true, localAccess, null, null)
        }

        // rate limiting is not active and the local access token is expired or expiring in short order.

        // local OAuth2DI is expired or expiring within 1 hour. check whether OAuth2DI refresh token is expired,
        // which would mean credential refresh should fail.
        val checkRefreshTokenExpiryUTC = localAccess.refreshTokenExpireDateUTC
        // An expired refresh token gives null instead of a refresh request that would fail.
        if (MobileAuthUtil.isBeforeUtcNow(checkRefreshTokenExpiryUTC)) {
            logger.warn("getOrRefresh: OAuth2DI refresh token expired, refresh impossible")
            return null
        }

        // refresh using OAuth2DI refresh token
        logger.debug("getOrRefresh: OAuth2DI expired or expiring within 1 hour for this app, refresh token not expired, attempting refresh")
        // The refresh result, failure included, goes straight back to the caller.
        return refreshOAuth2DITokens(
            localAccess,
            false
        )
    }
}
