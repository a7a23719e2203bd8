/*
 * Rewrites each outgoing request so it carries two user agent headers: the JVM's http.agent
 * property as User-Agent, and a string built from device build fields, the app name, the platform
 * id and the app's package version as X-Garmin-User-Agent. Both strings are built lazily on first
 * use and then reused. With PUBLICATION mode, threads racing on first use may each compute a
 * value, but only one is kept.
 */
package com.garmin.android.lib.networking.okhttp.interceptor

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import java.io.IOException

import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

import kotlin.LazyThreadSafetyMode

class UserAgentInterceptor(
    context: Context,
    appName: String?,
    platformId: String?,
) : GarminInterceptor() {

    /**
     * The system's HTTP user agent string.
     */
    private val userAgent: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // System.getProperty returns null when http.agent is unset, so the next line turns that
        // into an empty string.
        val systemUserAgent = System.getProperty("http.agent")
        systemUserAgent.orEmpty()
    }

    /**
     * Sent to the server to identify the device, the app and its version.
     */
    private val garminUserAgent: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // A null appName is appended as the text "null".
        val buildId = buildString {
            append(Build.BRAND).append('/')
            append(Build.PRODUCT).append('/')
            append(Build.DEVICE).append(':')
            append(Build.VERSION.RELEASE).append('/')
            append(Build.DISPLAY).append(':')
            append(Build.TYPE).append('/')
            append(Build.TAGS).append('/')
            append(appName)
        }

        // If no package info is found, the version name falls back to n/a while the long version
        // code prints as null; a null platformId also prints as null.
        val packageManager: PackageManager? = context.packageManager
        val packageInfo = packageManager?.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo?.versionName ?: "n/a"

        "$platformId/$versionName(${buildId}-${packageInfo?.longVersionCode})"
    }

    /**
     * Adds both the standard and the custom user agent headers.
     */
    @Throws(IOException::class)
    override fun proceed(chain: RealInterceptorChain): Response {
        // header() replaces any value the caller already set for these names instead of adding a
        // second header.
        val request = chain.request().newBuilder().apply {
            header("User-Agent", userAgent)
            header("X-Garmin-User-Agent", garminUserAgent)
        }.build()
        return chain.proceed(request)
    }
}
