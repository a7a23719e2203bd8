package com.garmin.device.ciq.http

import android.content.Context

import com.garmin.connectenvironment.ConnectEnvironment
import com.garmin.device.ciq.http.rawresourcerequest.ICIQRequest
import com.garmin.device.ciq.http.requests.oauth.ConnectIQOAuthRequest
import com.garmin.device.ciq.http.requests.openwebpage.OpenWebPageRequest
import com.garmin.proto.generated.GDIConnectIQHTTPProto

import okhttp3.OkHttpClient

interface CIQNetworkDelegate {

  val httpOKHttpClient: OkHttpClient

  val imageOKHTTPClient: OkHttpClient

  val gcsOkHttpClient: OkHttpClient?

  /**
   * When false, the manager turns down device OAuth requests as unhandled instead of calling
   * onOpenCIQOAuthRequest.
   */
  val isConnectIqAuthenticationRequestSupported: Boolean

  val currentEnv: ConnectEnvironment

  val applicationId: String

  /**
   * Called once per raw resource request, and its result is passed to the processor's run.
   */
  fun createCustomRawResourceRequest(request: GDIConnectIQHTTPProto.RawResourceRequest): ICIQRequest?

  fun onOpenWebPageRequest(context: Context, request: OpenWebPageRequest)

  fun onOpenCIQOAuthRequest(context: Context, request: ConnectIQOAuthRequest)

  /** Tells the user that the device is too old for the image it asked for; hosts without such a dialog do nothing. */
  fun showOutdatedDeviceDialog() {}

  /** Tells the user that the device description file for image conversion is missing; hosts without such a dialog do nothing. */
  fun showGFDLibMissingDialog() {}
}
