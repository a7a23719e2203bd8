package com.garmin.android.library.omtgolfrestapi

import android.content.Context
import com.garmin.android.lib.networking.okhttp.interceptor.UserAgentInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import standin.net.ServerSetting

/**
 * Configuration of the OMT golf (course data) services. Written from its callers: the app maps its
 * Connect environment onto [Environment] by constant name.
 */
object OMTGolfConfigurator {

    /**
     * Points every request at [environment], with the app's version as the client version and a
     * shared client (built once).
     */
    @JvmStatic
    @Throws(OMTGolfAPIConfigurationException::class)
    fun initialize(context: Context?, environment: Environment) {
        if (context == null) {
            throw OMTGolfAPIConfigurationException("context is null.")
        }
        OMTGolfHttpRequest.sEnvironment = environment
        OMTGolfHttpRequest.sClientVersion =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        if (OMTGolfHttpRequest.httpClient == null) {
            OMTGolfHttpRequest.httpClient = OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .addInterceptor(UserAgentInterceptor(context, "com.garmin.android.library.omtgolfrestapi", null))
                .addInterceptor(ServerSetting())
                .build()
        }
    }

    /**
     * Releases the shared client (its threads and pooled connections); requests need
     * [initialize] again afterwards.
     */
    @JvmStatic
    fun shutdown() {
        OMTGolfHttpRequest.httpClient?.let {
            it.dispatcher.executorService.shutdown()
            it.connectionPool.evictAll()
        }
        OMTGolfHttpRequest.httpClient = null
    }

    /**
     * The OMT course service host of each Connect environment (the same constant names). BASIC
     * requests send [authorizationHeader]; the service's basic credentials are not in the code, so
     * it is the header of an empty user name and password. Bearer requests build their header
     * from their own token.
     */
    enum class Environment(val host: String) {
        PROD("omt.service.example"),
        CHINA("omt-cn.service.example"),
        CHINA_TEST("omt-cn.service.example"),
        TEST("omt-test.service.example"),
        TEST_SSO_CHINA("omt-test.service.example"),
        PINK("omt-test.service.example"),
        STAGE("omt-stage.service.example"),
        DEMO("omt-test.service.example"),
        BLUE("omt-test.service.example"),
        RED("omt-test.service.example"),
        AQUA("omt-test.service.example"),
        MANGO("omt-test.service.example"),
        JADE("omt-test.service.example");

        val authorizationHeader: String = "Basic Og=="
    }
}
