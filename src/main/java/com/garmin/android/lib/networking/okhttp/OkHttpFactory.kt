package com.garmin.android.lib.networking.okhttp

import android.content.Context
import com.garmin.android.lib.networking.connectivity.NetworkConnectivityMonitor
import com.garmin.android.lib.networking.delegate.OAuth2NetworkDelegate
import com.garmin.android.lib.networking.okhttp.authenticator.TokenAuthenticator
import com.garmin.android.lib.networking.okhttp.dns.DnsResolver
import com.garmin.android.lib.networking.okhttp.eventlistener.HttpEventListenerFactory
import com.garmin.android.lib.networking.okhttp.interceptor.AppInfoInterceptor
import com.garmin.android.lib.networking.okhttp.interceptor.LoggingInterceptor
import com.garmin.android.lib.networking.okhttp.interceptor.NoNetworkInterceptor
import com.garmin.android.lib.networking.okhttp.interceptor.OAuth2Interceptor
import com.garmin.android.lib.networking.okhttp.interceptor.ServerStatusInterceptor
import com.garmin.android.lib.networking.okhttp.interceptor.UserAgentInterceptor
import com.garmin.android.lib.networking.okhttp.interceptor.log.LogField
import java.net.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import standin.net.ServerSetting

/**
 * Builds the app's [OkHttpClient]s. The caller sets what it needs (version code, logger, its own
 * interceptors, an OAuth2 delegate, the connectivity monitor, a proxy) and calls [build], once per
 * client. Written from its callers (HttpClientManager, the OAuth2 interceptor, the token
 * authenticator and the app version supplier).
 */
class OkHttpFactory(val appContext: Context) {

    /**
     * Sent as the paired app version. Zero or less means unset: the installed package's version
     * code is sent instead.
     */
    var versionCode: Long = 0

    /** Receives the request and response log lines; no logging when null. */
    var logger: ((String) -> Unit)? = null

    /** Added to each client after the factory's own interceptors, in this order. */
    val interceptors: MutableList<Interceptor> = mutableListOf()

    var networkMonitor: NetworkConnectivityMonitor? = null

    /**
     * When true and a [networkMonitor] is set, calls fail fast without a connection and the
     * monitor rechecks the server status on server errors.
     */
    var useConnectivityMonitor: Boolean = false

    /** Null lets OkHttp use the system's proxy selector. */
    var proxy: Proxy? = null

    private var oAuth2Delegate: OAuth2NetworkDelegate? = null

    /**
     * Each request of the client gets the delegate's bearer token, and a 401 refreshes it through
     * the delegate and repeats the request (up to [MAX_AUTH_RETRIES] times).
     */
    fun setOAuth2Delegate(delegate: OAuth2NetworkDelegate?) {
        oAuth2Delegate = delegate
    }

    fun build(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.proxy(proxy)
        builder.dns(DnsResolver().apply { strategies = listOf(DnsResolver.garminCnStrategy) })
        builder.eventListenerFactory(HttpEventListenerFactory)

        val monitor = networkMonitor
        if (useConnectivityMonitor && monitor != null) {
            builder.addInterceptor(NoNetworkInterceptor(monitor))
            builder.addInterceptor(ServerStatusInterceptor(monitor))
        }
        builder.addInterceptor(AppInfoInterceptor(appVersion()))
        // The sync library's clients require it (IRetrofitServiceFactoryDefaultImpls.createRetrofit).
        builder.addInterceptor(UserAgentInterceptor(appContext, appContext.packageName, null))
        oAuth2Delegate?.let { delegate ->
            builder.addInterceptor(OAuth2Interceptor({ BEARER }, null, { delegate.getOAuth2AccessToken().orEmpty() }))
            builder.authenticator(TokenAuthenticator(MAX_AUTH_RETRIES, { BEARER }, { delegate.refreshOAuth2Credentials() }))
        }
        interceptors.forEach { builder.addInterceptor(it) }
        logger?.let { log ->
            builder.addInterceptor(LoggingInterceptor(setOf(LogField.REQUEST, LogField.RESPONSE), log))
        }
        // Last, so the interceptors above still see the host each call was meant for.
        builder.addInterceptor(ServerSetting())
        return builder.build()
    }

    private fun appVersion(): String =
        if (versionCode > 0) {
            versionCode.toString()
        } else {
            val context = appContext.applicationContext
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toString()
        }

    companion object {
        private const val BEARER = "Bearer"
        private const val MAX_AUTH_RETRIES = 2

        /**
         * Runs [function] in [scope] and blocks the calling (OkHttp) thread until it returns.
         */
        @JvmStatic
        fun <T> runBlocking(scope: CoroutineScope, function: suspend () -> T): T =
            kotlinx.coroutines.runBlocking { scope.async { function() }.await() }
    }
}
