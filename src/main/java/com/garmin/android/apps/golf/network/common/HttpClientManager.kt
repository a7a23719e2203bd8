/*
 * Holds lazily built OkHttp clients, one per authorization scheme, and hands out the same instance
 * until closeClients clears it. Each getter starts from createFactory, which adds response-code
 * logging and a connectivity monitor pointed at the environment's status file. The getter then
 * adds its own authorization before building and caching the client. The environment and
 * credentials are read only at build time, so a change to either reaches callers only after
 * closeClients forces a rebuild.
 */
package com.garmin.android.apps.golf.network.common

import com.garmin.android.apps.connectmobile.network.NetworkModule
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.lib.networking.connectivity.NetworkConnectivityMonitor
import com.garmin.android.lib.networking.okhttp.OkHttpFactory
import com.garmin.android.lib.networking.okhttp.interceptor.OAuth1Interceptor
import com.garmin.android.lib.networking.okhttp.interceptor.response.ResponseCodeInterceptor
import com.garmin.connectenvironment.ConnectEnvironment
import com.garmin.glogger.Glogger
import okhttp3.OkHttpClient
import okhttp3.internal.io.FileSystem

/**
 * Object for managing the different [okhttp3.OkHttpClient] instances around the app
 */
object HttpClientManager {
    private const val LOG = "HttpClientManager"

    private val logger = Glogger.getLogger(LOG)

    private var secondaryClient:OkHttpClient? = null

    private var tertiaryClient:OkHttpClient? = null

    private var deviceSyncClient:OkHttpClient? = null

    private var itAuth2Client:OkHttpClient? = null

    private var diAuth2Client:OkHttpClient? = null

    @JvmStatic
    fun closeClients() {
        debug(LOG, "De-initializing HTTP clients")

        // For each client that has a disk cache, the cache is closed before its directory contents
        // are deleted. The field is then set to null whether or not a cache existed, so the next
        // getter builds a fresh client.
        diAuth2Client?.cache?.let {
            val fileSystem = FileSystem.SYSTEM
            it.close()
            fileSystem.deleteContents(it.directory)
        }
        diAuth2Client = null

        itAuth2Client?.cache?.let {
            val fileSystem = FileSystem.SYSTEM
            it.close()
            fileSystem.deleteContents(it.directory)
        }
        itAuth2Client = null

        secondaryClient?.cache?.let {
            val fileSystem = FileSystem.SYSTEM
            it.close()
            fileSystem.deleteContents(it.directory)
        }
        secondaryClient = null

        tertiaryClient?.cache?.let {
            val fileSystem = FileSystem.SYSTEM
            it.close()
            fileSystem.deleteContents(it.directory)
        }
        tertiaryClient = null

        deviceSyncClient?.cache?.let {
            val fileSystem = FileSystem.SYSTEM
            it.close()
            fileSystem.deleteContents(it.directory)
        }
        deviceSyncClient = null
    }

    @JvmStatic
    fun getDiAuth2HttpClient(): OkHttpClient {
        // Returns the cached client if there is one. Otherwise it builds a client with the DI
        // OAuth2 delegate, notifies the app delegate through connectHttpClientCreated, and stores
        // the client.
        return diAuth2Client ?: createFactory().run {
            setOAuth2Delegate(AppAuthHelper.getDIAuth2Delegate())

            proxy = null

            this.build()
        }.also { initedClient ->
            debug(LOG, "initDIAuth2HttpClient...")
            NetworkModule.networkModuleAppDelegate.connectHttpClientCreated(initedClient)
            diAuth2Client = initedClient
        }
    }

    @JvmStatic
    fun getItAuth2HttpClient(): OkHttpClient {
        // Follows the same pattern as getDiAuth2HttpClient but uses the IT OAuth2 delegate, and it
        // does not notify the app delegate.
        return itAuth2Client ?: createFactory().run {
            setOAuth2Delegate(AppAuthHelper.getITAuth2Delegate())

            proxy = null

            this.build()
        }.also { initedClient ->
            debug(LOG, "initItAuth2HttpClient...")
            itAuth2Client = initedClient
        }
    }

    @JvmStatic
    fun getDeviceSyncHttpClient(): OkHttpClient {
        return deviceSyncClient ?: createFactory().run {
            // The token, secret and consumer values are read once here, so the cached client keeps
            // using them until closeClients.
            val userToken = AppAuthHelper.getConnectUserToken() ?: ""
            val userSecret = AppAuthHelper.getConnectUserSecret() ?: ""
            val consumerKey =
                GarminGolfApplication.getOAuth1ConsumerKey() ?: ""
            val consumerSecret =
                GarminGolfApplication.getOAuth1ConsumerSecret() ?: ""

            proxy = null

            // Appended after the ResponseCodeInterceptor that createFactory has already added.
            interceptors += OAuth1Interceptor(userToken, userSecret, consumerKey, consumerSecret)

            build()
        }.also { initedClient ->
            debug(LOG, "initDeviceSyncHttpClient...")
            deviceSyncClient = initedClient
        }
    }

    private val environmentUrl: String
        get() {
            // CHINA and PROD each get their own status file; any other environment, including
            // null, falls back to the test file.
            return when (AppAuthHelper.getConnectEnvironment()) {
                ConnectEnvironment.CHINA -> "https://connect.garmin.cn/mobile-status/golf-status-china.json"
                ConnectEnvironment.PROD -> "https://connect.garmin.com/mobile-status/golf-status-prod.json"
                else -> "https://connecttest.garmin.com/mobile-status/golf-status-test.json"
            }
        }

    @JvmStatic
    private fun createFactory(): OkHttpFactory {
        val versionUrl = environmentUrl
        return OkHttpFactory(GarminGolfApplication.getAppContext()).apply {
            versionCode = 760
            // Qualified with this@HttpClientManager because inside apply a bare logger would name
            // the factory's own property being assigned.
            logger = { this@HttpClientManager.logger.debug(it) }

            // Every client built here gets this interceptor, so every response is passed to the
            // app delegate's response code handler.
            interceptors += ResponseCodeInterceptor(NetworkModule.networkModuleAppDelegate.getResponseCodeHandler())

            networkMonitor = NetworkConnectivityMonitor(
                GarminGolfApplication.getAppContext(),
                versionUrl
            )
            useConnectivityMonitor = true
        }
    }
}
