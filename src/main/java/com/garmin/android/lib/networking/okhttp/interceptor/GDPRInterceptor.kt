/*
 * Tags requests for hosts that GarminInterceptor accepts with an app version header and an X-lang
 * header derived from the default locale at request time.
 */
package com.garmin.android.lib.networking.okhttp.interceptor

import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.util.Locale

class GDPRInterceptor(val appVersion: String) : GarminInterceptor() {

    /**
     * With no argument, the version sent is "760".
     */
    constructor() : this(appVersion = 760.toString())

    override fun proceed(chain: RealInterceptorChain): Response {
        val updatedRequest = chain.request().newBuilder()

        updatedRequest.header("X-app-ver", appVersion)

        val locale = Locale.getDefault()
        // Languages other than Chinese send the bare language code, e.g. "fr".
        val languageHeader = when (locale.language) {
            // Chinese locales are sent as "zh_" followed by the region code.
            Locale.CHINESE.language -> {
                // Only Chinese reaches this branch, so the region code decides the value.
                if (locale.language != Locale.CHINESE.language) locale.language
                else (locale.country ?: "")
                    .let {
                        // zh-Hant-HK gives "zh_TW", zh-Hans-MO gives "zh_CN", zh-SG gives "zh_CN"
                        // and zh-CN gives "zh_CN", while a locale with no country yields a blank
                        // string and falls back to "en".
                        when (it) {
                            "HK", "MO" -> if (locale.script == "Hans" /*SC*/) "CN" else "TW"
                            "SG" -> "CN"
                            else -> locale.country
                        }
                    }
                    .uppercase()
                    .takeIf { it.isNotBlank() }
                    ?.let { "zh_$it" }
                    ?: "en"
            }
            else -> locale.language
        }

        updatedRequest.header("X-lang", languageHeader)

        return chain.proceed(updatedRequest.build())
    }
}
