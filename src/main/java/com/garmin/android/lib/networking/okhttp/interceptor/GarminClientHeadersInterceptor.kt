/*
 * Sends the app's package name, its version code and the Android SDK level as client headers to
 * hosts that GarminInterceptor accepts. The name and version are read once at construction, and
 * every request reuses them.
 */
package com.garmin.android.lib.networking.okhttp.interceptor

import android.content.Context
import android.os.Build
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

internal class GarminClientHeadersInterceptor(context: Context) : GarminInterceptor() {
    private val appName: String
    private val appVersion: String

    init {
         appName = context.packageName
         appVersion = context.applicationContext.applicationContext.let {
             // longVersionCode exists only on API 28 and later.
             @Suppress("DEPRECATION") it.packageManager.getPackageInfo(it.packageName, 0).longVersionCode
         }.toString()
    }

    override fun proceed(chain: RealInterceptorChain): Response {
        val updatedRequest = chain.request().newBuilder()

        // Set client headers.
        updatedRequest.header("Garmin-Client-Name", appName)
        updatedRequest.header("Garmin-Client-Version", appVersion)
        updatedRequest.header("Garmin-Client-Platform", "Android")
        // SDK_INT is the numeric API level, e.g. "34", not the release name.
        updatedRequest.header("Garmin-Client-Platform-Version", Build.VERSION.SDK_INT.toString())

        return chain.proceed(updatedRequest.build())
    }
}
