/*
 * Follows the same decision flow as the DI variant, for IT OAuth2 tokens. Null data gives null,
 * tokens expiring within the next hour are refreshed at once, and otherwise the access token is
 * checked with ITValidateAuth2Request. The HTTP status of that check decides whether the stored
 * tokens are returned unchanged or a refresh is attempted. Only an unknown-host failure
 * propagates.
 */
package com.garmin.android.library.mobileauth.biz

import android.content.Context
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.http.it.ITValidateAuth2Request
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.ITAuth2TokenInfoResponse
import com.garmin.android.library.mobileauth.model.MobileAuthConfig
import com.garmin.android.library.mobileauth.model.OAuth2ITCredentialsResponse
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import org.json.JSONException
import java.net.MalformedURLException

/**
 * The customer GUID and the account pass to the base class exactly as given, with no empty-string
 * substitution.
 */
class RefreshOAuth2ITCredentials(customerGuid: String?,
                                 throwOnError: Boolean,
                                 context: Context,
                                 garminAccount: GarminAccount,
                                 mobileAuthConfig: MobileAuthConfig,
                                 garminEnvironment: GarminEnvironment,
                                 mode: AuthenticationHelper.Mode)
    : AbstractOAuth2ITOperation(customerGuid,
                                throwOnError,
                                context,
                                garminAccount,
                                mobileAuthConfig,
                                garminEnvironment,
                                mode) {


//----------------------------------------------------------------------------------------------------------------------

    @Throws(RateLimitException::class,
            IllegalAccessException::class,
            InterruptedException::class,
            MalformedURLException::class,
            JSONException::class)
    override fun getOAuth2ITFromTokens(oAuth2ITData: OAuth2ITData?): OAuth2ITCredentialsResponse? {
        // Guard
        if (oAuth2ITData == null) {
            // Null means no IT tokens are stored on this account.
            return null
        }

        logger?.debug("getOrRefresh: found oAuth2IT credentials on this account")

        return when {
            // fast check, refresh token if expired
            MobileAuthUtil.isWithinNextHour(oAuth2ITData.accessTokenExpireDateUTCMins) -> {
                logger?.debug("getOrRefresh: oAuth2IT account tokens expired, attempting refresh...")
                refreshOAuth2ITTokens(oAuth2ITData)
            }

            // otherwise, validate the tokens
            else -> {
                logger?.debug("getOAuth2ITTokensIfValid")

                val oAuth2ITCredentialsResponse: OAuth2ITCredentialsResponse = try {
                    (ITValidateAuth2Request(garminEnvironment, oAuth2ITData.accessToken).execute() as ITAuth2TokenInfoResponse).let {
                        val responseCode = it.httpResponseCode

                        // The status decides the outcome: 200 keeps the stored tokens, and 401 or
                        // any other 4xx marks them invalid with the server's error text. A status
                        // such as 503 is thrown and then turned into a failure by the catch.
                        if (responseCode == 200) {
                            // IT server tokens are valid
                            OAuth2ITCredentialsResponse(success = true,
                                                        itData = oAuth2ITData,
                                                        error = null,
                                                        throwable = null)
                        }
                        // IT server tokens are invalid
                        else if (responseCode in 400..499) {
                            OAuth2ITCredentialsResponse(success = false,
                                                        itData = null,
                                                        error = it.error,
                                                        throwable = null)
                        }
                        else {
                            // This Throwable is caught just below, so a 5xx leads to a logged
                            // error and then a refresh attempt, not to an exception for the
                            // caller.
                            throw Throwable("getOAuth2ITTokensIfValid: response code ${it.httpResponseCode}:\n${it.error?:""}")
                        }
                    }
                } catch (t: Throwable) {
                    // Only unknown-host causes are rethrown. Any other failure, including a
                    // rate-limit cause, is logged and becomes a failure response that leads to a
                    // refresh.
                    if (MobileAuthUtil.hasUnknownHostCause(t)) {
                        logger?.warn("getOAuth2ITTokensIfValid: {}", t.message ?: "")
                        throw t
                    }
                    else {
                        logger?.error("getOAuth2ITTokensIfValid", t)
                    }

                    OAuth2ITCredentialsResponse(success = false,
                                                itData = null,
                                                error = t.message,
                                                throwable = t)
                }

                // tokens on this account are valid (server cross-check)
                // app should end up calling `AuthenticationHelper.getOAuth2ITCredentials()` method
                if (oAuth2ITCredentialsResponse.itData != null && oAuth2ITCredentialsResponse.success) {
                    // This condition holds only for the 200 case, and the branch returns the
                    // stored data again rather than the response object.
                    logger?.error("getOrRefresh: the oAuth2IT tokens on this account still valid, app should be calling 'AuthenticationHelper.getOAuth2ITCredentials()'")

                    OAuth2ITCredentialsResponse(success = true,
                                                itData = oAuth2ITData,
                                                error = null,
                                                throwable = null)
                }

                // TTL indicates it should not be expired, but are invalid
                else {
                    // Covers 4xx replies and every swallowed error alike, so all of them end in a
                    // refresh with the same stored data.
                    logger?.debug("getOrRefresh: the oAuth2IT tokens TTL indicates it should not be expired - but they are no longer valid")
                    logger?.debug("getOrRefresh: oAuth2IT account tokens expired, attempting refresh...")
                    refreshOAuth2ITTokens(oAuth2ITData)
                }
            }
        }
    }

}
