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
     * Anything receiving these broadcasts must use exactly these action and extra strings, as
     * written here.
     */
    private val mActionReceivedCIQOauthRequest: String = "\$prefix.action.received.oauth.request"
    private val mExtraCIQOauthRequest: String = "\$prefix.extra.ciq.oaurh.request"
    private val mActionReceivedWebpageRequest: String = "\$prefix.action.received.webpage.request"
    private val mExtraWebpageRequest: String = "\$prefix.extra.ciq.webpage.request"

    private var httpclient: OkHttpClient? = null
    private var imageHttpClient: OkHttpClient? = null

    /**
     * Creates the HTTP [OkHttpClient] for the HTTP raw resource requests.
     * @return the [OkHttpClient] to be used for all HTTP raw resource requests.
     */
    @Synchronized
    override fun getHttpOKHttpClient(): OkHttpClient {
        httpclient?.let {
            return it
        } ?: run {
            val builder = OkHttpClient.Builder()
            builder.b(60L, TimeUnit.SECONDS)
            builder.d(60L, TimeUnit.SECONDS)
            builder.c(60L, TimeUnit.SECONDS)
            builder.h = true
            builder.i = true
            // Both clients carry a GDPRInterceptor, so requests sent through either one pass
            // through it.
            builder.a(GDPRInterceptor())
            httpclient = OkHttpClient(builder)
            return httpclient!!
        }
    }

    /**
     * Creates the [OkHttpClient] for the HTTP raw resource image download requests.
     * @return the [OkHttpClient] to be used for all HTTP raw resource image requests
     */
    @Synchronized
    override fun getImageOKHTTPClient(): OkHttpClient {
        imageHttpClient?.let {
            return it
        } ?: run {
            val builder = OkHttpClient.Builder()
            builder.h = true
            builder.i = true
            builder.f = true
            builder.a(GDPRInterceptor())
            imageHttpClient = OkHttpClient(builder)
            return imageHttpClient!!
        }
    }

    override fun getCurrentEnv(): ConnectEnvironment {
        return AppAuthHelper.getConnectEnvironment()
    }

    /**
     * False here, so this delegate does not offer Connect IQ authentication requests.
     */
    override fun isConnectIqAuthenticationRequestSupported(): Boolean {
        return false
    }

    override fun onOpenCIQOAuthRequest(context: Context, request: ConnectIQOAuthRequest) {
        Glog.debug2(TAG, "CIQ protobuf request to open oauth page: ${request.url}")

        // Local broadcast only reaches receivers in this app's process. The whole request object
        // travels as the extra.
        val intent = Intent()
        intent.setAction(mActionReceivedCIQOauthRequest)
        intent.putExtra(mExtraCIQOauthRequest, request)
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(intent)
    }

    override fun onOpenWebPageRequest(context: Context, request: OpenWebPageRequest) {
        // Each param is appended as an encoded query pair. For example, base "p" with params a=1
        // and b=2 becomes "p?a=1&b=2".
        val builder = Uri.parse(request.url).buildUpon()
        for ((key, value) in request.params) {
            builder.appendQueryParameter(key, value)
        }
        val uri = builder.build()

        Glog.debug2(TAG, "Unhandled CIQ protobuf request to open web page: $uri")

        // The merged URI is only logged. The intent carries the unmodified request, so a receiver
        // must apply request.params itself.
        val intent = Intent()
        intent.setAction(mActionReceivedWebpageRequest)
        intent.putExtra(mExtraWebpageRequest, request)

        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(intent)
    }

    override fun createCustomRawResourceRequest(request: GDIConnectIQHTTPProto.RawResourceRequest): ICIQRequest? {
        return null
    }

    override fun getGcsOkHttpClient(): OkHttpClient? {
        return null
    }

    override fun getApplicationId(): String {
        return "com.garmin.android.apps.golf"
    }
}
