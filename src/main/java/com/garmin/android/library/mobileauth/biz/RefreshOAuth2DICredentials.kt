/*
 * Decides what to do with stored DI OAuth2 tokens before credentials are handed back. Missing or
 * blank tokens give null, and tokens expiring within the next hour go straight to
 * refreshOAuth2DITokens. Otherwise the access token is checked against the server and is refreshed
 * only if the server reports it inactive or the check fails for a reason other than rate limiting
 * or an unknown host. Those two failures propagate to the caller.
 */
package com.garmin.android.library.mobileauth.biz

import android.content.Context
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.http.di.DIValidateAuth2Request
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.MobileAuthConfig
import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * A null customer GUID reaches the base operation as an empty string.
 */
class RefreshOAuth2DICredentials(customerGuid: String?,
                                 throwOnError: Boolean,
                                 context: Context,
                                 credentials: Credentials,
                                 mobileAuthConfig: MobileAuthConfig,
                                 private val garminEnvironment: GarminEnvironment,
                                 customerName: String?,
                                 skipSystemAccounts: Boolean,
                                 customerImageUrl: String?,
                                 mode: AuthenticationHelper.Mode)
    : AbstractOAuth2DIOperation("RefreshOAuth2DICredentials",
                                throwOnError,
                                context,
                                credentials,
                                mobileAuthConfig,
                                garminEnvironment,
                                customerGuid ?: "",
                                skipSystemAccounts,
                                customerImageUrl,
                                mode) {


//----------------------------------------------------------------------------------------------------------------------

    @Throws(RateLimitException::class, IOException::class, JSONException::class)
    override fun fetchDICredentials(oAuth2DIData: OAuth2DIData?): OAuth2DICredentialsResponse? {
        // Guard
        if (oAuth2DIData == null) {
            // Returning null, rather than a failure response, signals that there are no DI tokens
            // to work with. The four checks below do the same for null or blank token strings; for
            // example, a refresh token of "  " returns null after logging.
            return null
        }

        // Guard
        val accessToken = oAuth2DIData.accessToken ?: run {
            logger?.error("accessToken is null from a non-null 'OAuth2DIData' object")
            return null
        }

        // Guard
        if (accessToken.isBlank()) {
            logger?.error("accessToken is blank from a non-null 'OAuth2DIData' object")
            return null
        }

        // Guard
        val refreshToken = oAuth2DIData.refreshToken ?: run {
            logger?.error("refreshToken is null from a non-null 'OAuth2DIData' object")
            return null
        }

        // Guard
        if (refreshToken.isBlank()) {
            logger?.error("refreshToken is blank from a non-null 'OAuth2DIData' object")
            return null
        }

        logger?.debug("getOrRefresh: found oAuth2DI credentials on this account")

        // fast check, refresh token if TTL indicates it is expired
        return if (MobileAuthUtil.isWithinNextHour(oAuth2DIData.accessTokenExpireDateUTC)) {
            logger?.debug("getOrRefresh: oAuth2DI account tokens expired, attempting refresh...")
            refreshOAuth2DITokens(oAuth2DIData, false)
        }
        // otherwise, validate the tokens
        else {
            // Throws NullPointerException if the configuration has no DI client for this
            // environment. This happens outside the try, so it reaches the caller unlogged.
            val oAuth2Client = mobileAuthConfig.getDiOAuth2Client(garminEnvironment)!!

            logger?.debug("validateOAuth2DIAccessToken")

            val oAuth2DICredentialsResponse: OAuth2DICredentialsResponse = try {
                // invoke server response
                val responseJson = DIValidateAuth2Request(garminEnvironment,
                                                          oAuth2Client,
                                                          accessToken).post(true) as String

                // DI server tokens are valid
                if (JSONObject(responseJson).getBoolean("active")) {
                    OAuth2DICredentialsResponse(true,
                                                oAuth2DIData,
                                                null,
                                                null)
                }
                // DI server tokens are invalid
                else OAuth2DICredentialsResponse(false,
                                                 null,
                                                 null,
                                                 null)
            } catch (exception: Throwable) {
                // Rate-limit and unknown-host causes are rethrown, so the caller sees them and no
                // refresh is attempted. Every other error falls through to a failure response.
                when {
                    MobileAuthUtil.hasRateLimitCause(exception) -> {
                        logger?.warn("validateOAuth2DIAccessToken: {}", exception.message ?: "")
                        throw exception
                    }
                    MobileAuthUtil.hasUnknownHostCause(exception) -> {
                        logger?.warn("validateOAuth2DIAccessToken: {}", exception.message ?: "")
                        throw exception
                    }
                    else -> logger?.error("validateOAuth2DIAccessToken", exception)
                }

                // The message and throwable are kept here, but only the success flag and the data
                // are inspected below.
                OAuth2DICredentialsResponse(false,
                                            null,
                                            exception.message,
                                            exception)
            }

            // tokens on this account are valid (server cross-check)
            // app should end up calling `AuthenticationHelper.getOAuth2DICredentials()` method
            if (oAuth2DICredentialsResponse.diData != null && oAuth2DICredentialsResponse.success) {
                logger?.warn("getOrRefresh: the oAuth2DI tokens on this account still valid, app should be calling 'AuthenticationHelper.getOAuth2DICredentials()'")

                OAuth2DICredentialsResponse(true, oAuth2DIData, null, null)
            }
            // TTL indicates it should not be expired, but are invalid
            else {
                // Reached both when the server says the token is inactive and when validation
                // failed for any other reason, so either outcome triggers a refresh.
                logger?.debug("getOrRefresh: the oAuth2DI tokens TTL indicates it should not be expired - but they are no longer valid")

                refreshOAuth2DITokens(oAuth2DIData, true)
            }
        }
    }

}
