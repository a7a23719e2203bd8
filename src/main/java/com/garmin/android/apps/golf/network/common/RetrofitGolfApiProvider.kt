/*
 * Sets up RetrofitBaseApiProvider for the golf community API. Every environment's host sits under
 * the versioned path, and the client comes from getDiAuth2HttpClient.
 */
package com.garmin.android.apps.golf.network.common

import com.garmin.connectenvironment.ConnectEnvironment
import okhttp3.OkHttpClient

object RetrofitGolfApiProvider : RetrofitBaseApiProvider() {

    /**
     * TEST_SSO_CHINA and the four proxy environments all share the test golf host.
     */
    private val ENVIRONMENT_URLS = mapOf(
        ConnectEnvironment.PROD to "golf.example",
        ConnectEnvironment.CHINA to "golf-cn.example",
        ConnectEnvironment.TEST to "golf-test.example",
        ConnectEnvironment.TEST_SSO_CHINA to "golf-test.example",
        ConnectEnvironment.STAGE to "golf-stage.example",
        // Demo, Pink, Blue, and Red all proxy to API Test
        ConnectEnvironment.DEMO to "golf-test.example",
        ConnectEnvironment.PINK to "golf-test.example",
        ConnectEnvironment.BLUE to "golf-test.example",
        ConnectEnvironment.RED to "golf-test.example"
    )

    /**
     * This fallback host is different from every host in the table.
     */
    override val defaultHost: String
        get() = "golfdevllb.example"

    override val environmentUrls: Map<ConnectEnvironment, String>
        get() = ENVIRONMENT_URLS

    /**
     * Requests resolve under this versioned path rather than the root that the other providers
     * use.
     */
    override val basePath: String = "/gcs-golfcommunity/api/v2/"

    override val httpClient: OkHttpClient
        get() = HttpClientManager.getDiAuth2HttpClient()

}
