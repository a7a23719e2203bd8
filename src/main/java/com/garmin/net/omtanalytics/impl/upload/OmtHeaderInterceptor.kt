/*
 * Adds identifying client headers to each request passing through the OkHttp chain. Name and GUID
 * are sent as given. The version is trimmed once, at construction. Platform name and version are
 * read from OperationSystemInfo on every request.
 */
package com.garmin.net.omtanalytics.impl.upload

import com.garmin.android.lib.garminmobileanalytics.OperationSystemInfo
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

internal class OmtHeaderInterceptor(private val clientName: String, clientVersion: String, private val clientGuid: String) : Interceptor {

    private val clientVersion: String

    init {
        // Clip the version name sent in the headers to everything before the first "-".
        val versionNameEndIdx = clientVersion.indexOf("-")
        // "2.4.1-beta" becomes "2.4.1"; a string with no "-" (index -1) or one starting with "-"
        // (index 0) is kept whole.
        this.clientVersion = if (versionNameEndIdx > 0) clientVersion.substring(0, versionNameEndIdx) else clientVersion
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val requestBuilder = realChain.request().newBuilder()
        // header() replaces any same-named header already on the request instead of adding a
        // second one.
        requestBuilder.header("Garmin-Client-Name", clientName)
        requestBuilder.header("Garmin-Client-Version", clientVersion)
        requestBuilder.header("Garmin-Client-Platform", OperationSystemInfo.osName.value)
        requestBuilder.header("Garmin-Client-Platform-Version", OperationSystemInfo.version.value)
        requestBuilder.header("Garmin-Client-Guid", clientGuid)
        return realChain.proceed(requestBuilder.build())
    }
}
