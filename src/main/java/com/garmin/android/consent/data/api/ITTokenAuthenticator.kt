/*
 * Answers authentication challenges from OkHttp by refreshing the IT access token and returning
 * the request with the new bearer header to retry. Returning null instead makes OkHttp give up and
 * deliver the failed response.
 */
package com.garmin.android.consent.data.api

import com.garmin.android.apps.golf.ConsentAppDelegateImpl
import com.garmin.android.consent.Glog
import com.garmin.android.consent.GarminConsent
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class ITTokenAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val currentRequest = response.request
        val url = currentRequest.url
        val responseCode = response.code
        val authorizationHeaderValue = currentRequest.header("Authorization")

        Glog.error(
            LOG_TAG,
            "$url call failed with $responseCode error",
        )

        // The refresh runs before any give-up check, so every challenge costs one blocking
        // refresh, even when the request is then abandoned.
        val newOAuth2Token =
            runBlocking { (GarminConsent.consentAppDelegate as ConsentAppDelegateImpl).refreshITAccessToken() }

        val newToken = "Bearer $newOAuth2Token"

        if (newOAuth2Token.isEmpty()) {
            Glog.error(
                LOG_TAG,
                "Give up, we couldn't get a valid token for $url",
            )
            return null
        } else if (authorizationHeaderValue.equals(newToken, ignoreCase = false)) {
            Glog.error(
                LOG_TAG,
                "Give up, we already tried with this token for $url",
            )
            return null
        } else {
            // Counts this response plus each earlier one chained through priorResponse. For
            // example, the first 401 gives 1 and is retried, and the second gives 2 and is
            // retried. The third gives 3, which reaches RETRY_TIME_LIMIT, so there are at most two
            // retries.
            var responseCount = 1
            var priorResponse = response.priorResponse

            while (priorResponse != null) {
                responseCount++
                priorResponse = priorResponse.priorResponse
            }

            if (responseCount >= RETRY_TIME_LIMIT) {
                Glog.error(
                    LOG_TAG,
                    "Give up, token refresh failed $RETRY_TIME_LIMIT times for $url",
                )
                return null
            }

            // Removing the header first makes the retried request carry only the new token.
            return currentRequest.newBuilder()
                .removeHeader("Authorization")
                .addHeader("Authorization", newToken)
                .build()
        }
    }

    companion object {
        private const val LOG_TAG = "ITTokenAuthenticator"

        private const val RETRY_TIME_LIMIT = 3
    }
}
