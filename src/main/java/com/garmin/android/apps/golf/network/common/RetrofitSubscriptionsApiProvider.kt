/*
 * Sets up RetrofitBaseApiProvider for the subscriptions API, with a host for each environment and
 * a client from getItAuth2HttpClient.
 */
package com.garmin.android.apps.golf.network.common

import com.garmin.connectenvironment.ConnectEnvironment
import okhttp3.OkHttpClient

object RetrofitSubscriptionsApiProvider : RetrofitBaseApiProvider() {

    /**
     * Stage has its own host, while DEMO, PINK, BLUE and RED share the TEST host.
     */
    private val ENVIRONMENT_URLS = mapOf(
        ConnectEnvironment.PROD to "subscriptions.example",
        ConnectEnvironment.CHINA to "subscriptions-cn.example",
        ConnectEnvironment.TEST to "test.subscriptions.example",
        ConnectEnvironment.STAGE to "stage.subscriptions.example",
        // Demo, Pink, Blue, and Red all proxy to API Test
        ConnectEnvironment.DEMO to "test.subscriptions.example",
        ConnectEnvironment.PINK to "test.subscriptions.example",
        ConnectEnvironment.BLUE to "test.subscriptions.example",
        ConnectEnvironment.RED to "test.subscriptions.example"
    )

    /**
     * This fallback host is different from every host in the table.
     */
    override val defaultHost: String
        get() = "dev.subscriptions.example"

    override val environmentUrls: Map<ConnectEnvironment, String>
        get() = ENVIRONMENT_URLS

    override val basePath: String = "/"

    /**
     * This getter asks HttpClientManager for the client on every read, and the client type is the
     * same one the GCS provider uses.
     */
    override val httpClient: OkHttpClient
        get() = HttpClientManager.getItAuth2HttpClient()

}
