/*
 * Sets up RetrofitBaseApiProvider for the Connect web host, using the host names that
 * ServerUtil.getConnectHost builds for each environment.
 */
package com.garmin.android.apps.golf.network.common

import com.garmin.android.apps.golf.util.ServerUtil
import com.garmin.connectenvironment.ConnectEnvironment
import okhttp3.OkHttpClient

object RetrofitGcWebProvider : RetrofitBaseApiProvider() {

    /**
     * This is computed once, when the object initialises, so a later change in what ServerUtil
     * returns is not picked up.
     */
    private val DEFAULT_WEB_HOST = ServerUtil.getConnectHost(ConnectEnvironment.TEST)

    /**
     * Only four environments are listed, and the values are fixed when the object is created.
     */
    private val ENVIRONMENT_URLS = mapOf(
        ConnectEnvironment.PROD to ServerUtil.getConnectHost(ConnectEnvironment.PROD),
        ConnectEnvironment.CHINA to ServerUtil.getConnectHost(ConnectEnvironment.CHINA),
        ConnectEnvironment.TEST to ServerUtil.getConnectHost(ConnectEnvironment.TEST),
        ConnectEnvironment.TEST_SSO_CHINA to ServerUtil.getConnectHost(ConnectEnvironment.TEST_SSO_CHINA)
    )

    override val defaultHost: String
        get() = DEFAULT_WEB_HOST

    override val environmentUrls: Map<ConnectEnvironment, String>
        get() = ENVIRONMENT_URLS

    override val basePath: String = "/"

    override val httpClient: OkHttpClient
        get() = HttpClientManager.getDiAuth2HttpClient()

}
