/*
 * Builds the two OkHttp clients the consent API uses, both with 30-second connect and 60-second
 * read and write timeouts and the same leading interceptors: ServerSetting, a user-agent
 * interceptor and a GDPRInterceptor given the app version. They differ in authentication: one adds
 * GcOAuthInterceptor and a LoggingInterceptor, the other adds ITAuthInterceptor plus
 * ITTokenAuthenticator. Both properties hold lambdas, so each invocation builds a new client and
 * reads GarminConsent.consentAppDelegate at that moment.
 */
package com.garmin.android.consent.data.api

import com.garmin.android.apps.golf.ConsentAppDelegateImpl
import com.garmin.android.consent.GarminConsent
import com.garmin.android.lib.networking.okhttp.interceptor.UserAgentInterceptor
import com.garmin.glogger.Glogger
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import standin.net.ServerSetting

class HttpClientFactory {

    /**
     * Interceptors run in the order added, so LoggingInterceptor sits last and sees the headers
     * added by the earlier ones. Invoking this throws ClassCastException unless the delegate is a
     * ConsentAppDelegateImpl.
     */
    val gcOkHttpClient = {
        OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(ServerSetting())
            .addInterceptor(
                UserAgentInterceptor(
                    (GarminConsent.consentAppDelegate as ConsentAppDelegateImpl).context,
                    null,
                    null,
                ),
            )
            .addInterceptor(
                GDPRInterceptor(
                    GarminConsent.consentAppDelegate
                        .getAppVersion(),
                ),
            )
            .addInterceptor(
                GcOAuthInterceptor {
                    GarminConsent.consentAppDelegate
                    false
                },
            )
            .addInterceptor(
                LoggingInterceptor(
                    Glogger.getLogger("GConsentLib")::debug,
                ),
            )
            .build()
    }

    /**
     * OkHttp calls the authenticator after a 401 response. This client has no logging interceptor.
     */
    val itOkHttpClient = {
        OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(ServerSetting())
            .authenticator(ITTokenAuthenticator())
            .addInterceptor(
                UserAgentInterceptor(
                    (GarminConsent.consentAppDelegate as ConsentAppDelegateImpl).context,
                    null,
                    null,
                ),
            )
            .addInterceptor(
                GDPRInterceptor(
                    GarminConsent.consentAppDelegate
                        .getAppVersion(),
                ),
            )
            .addInterceptor(
                ITAuthInterceptor(),
            )
            .build()
    }
}
