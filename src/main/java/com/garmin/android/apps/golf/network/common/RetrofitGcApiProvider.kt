/*
 * Sets up RetrofitBaseApiProvider for the Connect API by using each environment's own hostName.
 * Its client comes from getDiAuth2HttpClient.
 */
package com.garmin.android.apps.golf.network.common

import com.garmin.connectenvironment.ConnectEnvironment
import okhttp3.OkHttpClient

object RetrofitGcApiProvider : RetrofitBaseApiProvider() {

    /**
     * This is read once, when the object is first initialised.
     */
    private val DEFAULT_HOST: String = ConnectEnvironment.TEST.hostName

    /**
     * Only these four environments have entries, so stage and the proxy environments have no host
     * here.
     */
    private val ENVIRONMENT_URLS = mapOf(
        ConnectEnvironment.PROD to ConnectEnvironment.PROD.hostName,
        ConnectEnvironment.CHINA to ConnectEnvironment.CHINA.hostName,
        ConnectEnvironment.TEST to ConnectEnvironment.TEST.hostName,
        ConnectEnvironment.TEST_SSO_CHINA to ConnectEnvironment.TEST_SSO_CHINA.hostName
    )

    override val defaultHost: String
        get() = DEFAULT_HOST

    override val environmentUrls: Map<ConnectEnvironment, String>
        get() = ENVIRONMENT_URLS

    override val basePath: String = "/"

    override val httpClient: OkHttpClient
        get() = HttpClientManager.getDiAuth2HttpClient()

}
