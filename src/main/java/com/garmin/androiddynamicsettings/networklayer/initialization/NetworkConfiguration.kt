/*
 * Mutable holder for the shared OkHttp client and two base URLs.
 */
package com.garmin.androiddynamicsettings.networklayer.initialization

import okhttp3.OkHttpClient

data class NetworkConfiguration(
    var httpClient: OkHttpClient,
    var baseURL: String,
    var staticURL: String
)
