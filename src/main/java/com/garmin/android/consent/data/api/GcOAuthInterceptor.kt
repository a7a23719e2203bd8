/*
 * Signs each request with OAuth 2 or OAuth 1 credentials, choosing anew on every call. It blocks
 * the OkHttp thread to load the current tokens from the consent app delegate, reads the
 * oauth2Enabled flag, and then hands the chain to a newly built library interceptor that signs and
 * proceeds.
 */
package com.garmin.android.consent.data.api

import com.garmin.android.apps.golf.ConsentAppDelegateImpl
import com.garmin.android.consent.Glog
import com.garmin.android.consent.GarminConsent
import com.garmin.android.lib.networking.okhttp.interceptor.OAuth1Interceptor
import com.garmin.android.lib.networking.okhttp.interceptor.OAuth2Interceptor
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class GcOAuthInterceptor(private val oauth2Enabled: () -> Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // GarminConsent.consentAppDelegate must be a ConsentAppDelegateImpl, or the cast throws
        // ClassCastException. Tokens load before the mode is known, so both branches use the same
        // snapshot.
        val tokens = runBlocking {
            (GarminConsent.consentAppDelegate as ConsentAppDelegateImpl).getGcAuthData() // TODO: Avoid casting here
        }
        // The lambda runs on every request, so a change to it applies from the next call on.
        val isOAuth2Enabled =
            oauth2Enabled()
        Glog.debug(
            LOG_TAG,
            "intercept -> isOAuth2Enabled[$isOAuth2Enabled]",
        )

        return if (isOAuth2Enabled) {
            OAuth2Interceptor(
                { "Bearer" },
                { tokens.oauth2AccessToken },
                null,
            ).intercept(
                chain,
            )
        } else {
            OAuth1Interceptor(
                tokens.userToken,
                tokens.userSecret,
                tokens.consumerKey,
                tokens.consumerSecret,
            ).intercept(chain)
        }
    }

    companion object {
        private const val LOG_TAG = "GcOAuthInterceptor"
    }
}
