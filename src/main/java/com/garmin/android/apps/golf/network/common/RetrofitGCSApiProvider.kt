/*
 * Sets up RetrofitBaseApiProvider for the GCS API by giving it a host for each ConnectEnvironment,
 * a fallback host, the root base path and an OAuth client from HttpClientManager.
 */
package com.garmin.android.apps.golf.network.common

import com.garmin.connectenvironment.ConnectEnvironment
import okhttp3.OkHttpClient

object RetrofitGCSApiProvider : RetrofitBaseApiProvider() {

    /**
     * Stage has its own host, but the four proxy environments share the test host, so they behave
     * like TEST here.
     */
    private val ENVIRONMENT_URLS = mapOf(
        ConnectEnvironment.PROD to "api.gcs.example",
        ConnectEnvironment.CHINA to "api.gcs-cn.example",
        ConnectEnvironment.TEST to "api.gcs.test.example",
        ConnectEnvironment.STAGE to "api.gcs.stage.example",
        // Demo, Pink, Blue, and Red all proxy to API Test
        ConnectEnvironment.DEMO to "api.gcs.test.example",
        ConnectEnvironment.PINK to "api.gcs.test.example",
        ConnectEnvironment.BLUE to "api.gcs.test.example",
        ConnectEnvironment.RED to "api.gcs.test.example"
    )

    /**
     * This is the same host that TEST maps to in the table.
     */
    override val defaultHost: String
        get() = "api.gcs.test.example"

    override val environmentUrls: Map<ConnectEnvironment, String>
        get() = ENVIRONMENT_URLS

    override val basePath: String = "/"

    /**
     * Because this is a getter, HttpClientManager is asked for the client on every read.
     */
    override val httpClient: OkHttpClient
        get() = HttpClientManager.getItAuth2HttpClient()

}
