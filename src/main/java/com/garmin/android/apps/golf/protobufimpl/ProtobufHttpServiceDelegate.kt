/*
 * Implements the network side that CIQNetworkDelegate requires. It lazily builds and caches two
 * OkHttp clients and reports the current environment and a fixed application id. OAuth and
 * web-page open requests are turned into local broadcasts for other components in the process to
 * handle. Both client getters are synchronized on the instance, so concurrent first calls still
 * end up sharing one cached client each. Custom raw resource requests and the GCS client both come
 * back as null, and Connect IQ authentication requests are reported as unsupported.
 */
package com.garmin.android.apps.golf.protobufimpl

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.lib.networking.okhttp.interceptor.GDPRInterceptor
import com.garmin.connectenvironment.ConnectEnvironment
import com.garmin.device.ciq.http.CIQNetworkDelegate
import com.garmin.device.ciq.http.rawresourcerequest.ICIQRequest
import com.garmin.device.ciq.http.requests.oauth.ConnectIQOAuthRequest
import com.garmin.device.ciq.http.requests.openwebpage.OpenWebPageRequest
import com.garmin.proto.generated.GDIConnectIQHTTPProto

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

open class ProtobufHttpServiceDelegate : CIQNetworkDelegate {
    companion object {
        private const val TAG = "ProtoHttpServeDelegate"
    }

    private val mPrefix: String = "HttpProtoRequestHandler"
    /**
     * Action and extra keys for the local broadcasts below; a receiver must register for the same
     * action string and read the request under the matching extra key.
     */
    private val mActionReceivedCIQOauthRequest: String = "\$prefix.action.received.oauth.request"
    private val mExtraCIQOauthRequest: String = "\$prefix.extra.ciq.oaurh.request"
    private val mActionReceivedWebpageRequest: String = "\$prefix.action.received.webpage.request"
    private val mExtraWebpageRequest: String = "\$prefix.extra.ciq.webpage.request"

    /**
     * Cached clients, null until the first call of their getter and assigned only inside those
     * synchronized getters.
     */
    private var httpclient: OkHttpClient? = null
    private var imageHttpClient: OkHttpClient? = null

    /**
     * Creates the HTTP [OkHttpClient] for the HTTP raw resource requests.
     * @return the [OkHttpClient] to be used for all HTTP raw resource requests.
     */
    override val httpOKHttpClient: OkHttpClient
        /**
         * Uses 60-second connect, write and read timeouts and follows both plain and SSL
         * redirects. The GDPRInterceptor runs on every call made through this client.
         */
        @Synchronized get() {
        httpclient?.let {
            return it
        } ?: run {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(60L, TimeUnit.SECONDS)
            builder.writeTimeout(60L, TimeUnit.SECONDS)
            builder.readTimeout(60L, TimeUnit.SECONDS)
            builder.followRedirects(true)
            builder.followSslRedirects(true)
            builder.addInterceptor(GDPRInterceptor())
            httpclient = builder.build()
            // The non-null assertion holds because the field was just assigned while holding the
            // same lock.
            return httpclient!!
        }
    }

    /**
     * Creates the [OkHttpClient] for the HTTP raw resource image download requests.
     * @return the [OkHttpClient] to be used for all HTTP raw resource image requests
     */
    override val imageOKHTTPClient: OkHttpClient
        /**
         * Unlike the general client, no timeouts are set here, so OkHttp's defaults apply, and
         * failed connections are retried.
         */
        @Synchronized get() {
        imageHttpClient?.let {
            return it
        } ?: run {
            val builder = OkHttpClient.Builder()
            builder.followRedirects(true)
            builder.followSslRedirects(true)
            builder.retryOnConnectionFailure(true)
            builder.addInterceptor(GDPRInterceptor())
            imageHttpClient = builder.build()
            return imageHttpClient!!
        }
    }

    override val currentEnv: ConnectEnvironment
        get() = AppAuthHelper.getConnectEnvironment()

    override val isConnectIqAuthenticationRequestSupported: Boolean
        get() = false

    override fun onOpenCIQOAuthRequest(context: Context, request: ConnectIQOAuthRequest) {
        Glog.debug2(TAG, "CIQ protobuf request to open oauth page: ${request.url}")

        val intent = Intent()
        intent.setAction(mActionReceivedCIQOauthRequest)
        // The whole request object travels in the extra, so its type must be one putExtra accepts.
        // LocalBroadcastManager delivers it only to receivers inside this app process.
        intent.putExtra(mExtraCIQOauthRequest, request)
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(intent)
    }

    override fun onOpenWebPageRequest(context: Context, request: OpenWebPageRequest) {
        // Builds the URL with its query params appended, e.g. a path /page with params {q=1}
        // becomes /page?q=1. The result is used only in the log line; the broadcast carries the
        // original request, so receivers must apply request.params themselves.
        val builder = Uri.parse(request.url).buildUpon()
        for ((key, value) in request.params) {
            builder.appendQueryParameter(key, value)
        }
        val uri = builder.build()

        Glog.debug2(TAG, "Unhandled CIQ protobuf request to open web page: $uri")

        val intent = Intent()
        intent.setAction(mActionReceivedWebpageRequest)
        intent.putExtra(mExtraWebpageRequest, request)

        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(intent)
    }

    override fun createCustomRawResourceRequest(request: GDIConnectIQHTTPProto.RawResourceRequest): ICIQRequest? {
        return null
    }

    override val gcsOkHttpClient: OkHttpClient?
        get() = null

    /**
     * A fixed package string is reported rather than one read from a Context.
     */
    override val applicationId: String
        get() = "com.garmin.android.apps.golf"

}
