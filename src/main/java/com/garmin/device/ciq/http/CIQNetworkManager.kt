/*
 * Receives protobuf Smart messages from one device connection, takes the Connect IQ HTTP service
 * extension from each, and runs each supported request in a background coroutine. Raw resource
 * requests go to RawResourceRequestProcessor, along with any custom request the delegate builds;
 * every other accepted kind goes to HttpProtobufRequestHandler. start must run before any request
 * arrives, because it sets the lateinit logger, device info, scope and messenger. close cancels
 * that scope and with it any request still running.
 */
package com.garmin.device.ciq.http

import android.content.Context

import com.garmin.android.apps.golf.protobufimpl.ProtobufHttpServiceDelegate
import com.garmin.device.ciq.http.handlers.HttpProtobufRequestHandler
import com.garmin.device.ciq.http.handlers.ResponderCompat
import com.garmin.device.ciq.http.rawresourcerequest.RawResourceRequestProcessor
import com.garmin.device.datatransfer.DataTransferService
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.core.GfdiDeviceInfo
import com.garmin.gfdi.protobuf.ProtobufFeatureDataHandler
import com.garmin.gfdi.protobuf.ProtobufHandlerResponder
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.proto.generated.GDIConnectIQHTTPExtension
import com.garmin.proto.generated.GDIConnectIQHTTPProto
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ExtensionRegistryLite

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class CIQNetworkManager(
    context: Context,
    private val dataTransferService: DataTransferService,
    private val serviceDelegate: ProtobufHttpServiceDelegate,
) : ProtobufRequestListener, ProtobufFeatureDataHandler {

  private val context = context.applicationContext

  private lateinit var logger: Logger

  private lateinit var deviceInfo: DeviceInfo

  private lateinit var coroutineScope: CoroutineScope

  private lateinit var messenger: ProtobufMessenger

  override val configuration: Set<Int> get() = setOf(10, 88)

  override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: ProtobufResponder): Boolean {
    val httpRequest =
        if (smart.hasExtension(GDIConnectIQHTTPExtension.connectIqHttpService))
            smart.getExtension(GDIConnectIQHTTPExtension.connectIqHttpService)
        else null
    // Returns false without touching the responder when the message has no HTTP service extension
    // or carries none of the five request kinds handled here.
    if (httpRequest == null ||
        (!httpRequest.hasConnectIqHttpRequest() &&
            !httpRequest.hasRawResourceRequest() &&
            !httpRequest.hasOpenWebpageNotification() &&
            !httpRequest.hasConnectIqOauthRequest() &&
            !httpRequest.hasConnectIqImageRequest())) {
      return false
    }

    // OAuth requests are turned down before any work starts when the delegate reports no support
    // for them.
    if (httpRequest.hasConnectIqOauthRequest() &&
        !serviceDelegate.isConnectIqAuthenticationRequestSupported) {
      logger.info("App does not support CIQ authentication request.")
      return false
    }

    (responder as ProtobufHandlerResponder).apply {
      coroutineScope.launch {
        supervisorScope {
          // The scope's plain Job would cancel every later request if one launch failed, so
          // handler exceptions are caught and logged here instead.
          try {
            // A request carrying both a raw resource request and another kind is handled only as a
            // raw resource request.
            if (httpRequest.hasRawResourceRequest()) {
              val rawResourceRequest = httpRequest.rawResourceRequest
              RawResourceRequestProcessor(
                      context,
                      dataTransferService,
                      rawResourceRequest,
                      this@apply,
                      deviceInfo)
                  .run(serviceDelegate.createCustomRawResourceRequest(rawResourceRequest))
            } else {
              HttpProtobufRequestHandler(
                      context,
                      deviceInfo.unitId,
                      deviceInfo.connectionId,
                      httpRequest,
                      serviceDelegate,
                      ResponderCompat(this@apply, coroutineScope, logger))
                  .handleRequest()
            }
          } catch (e: Exception) {
            logger.error("", e)
          }
        }
      }
    }

    // True only means the request was accepted; the reply is sent later from the coroutine.
    return true
  }

  override fun onFeatureCapabilitiesResponse(featureCapabilities: GDICore.FeatureCapabilitiesResponse) {
    // Nothing to look for...
  }

  override fun prepareFeatureCapabilitiesRequest(
      deviceInfo: DeviceInfo,
      extensionRegistry: ExtensionRegistryLite,
      capabilitiesRequestBuilder: GDICore.FeatureCapabilitiesRequest.Builder
  ) {
    extensionRegistry.apply {
      GDIConnectIQHTTPProto.registerAllExtensions(this)
      GDIConnectIQHTTPExtension.registerAllExtensions(this)
    }
    // Sends SERVICE_VERSION to the device inside the core capabilities request.
    val request =
        GDIConnectIQHTTPProto.CapabilitiesRequest.newBuilder().setServiceVersion(SERVICE_VERSION).build()
    capabilitiesRequestBuilder.setExtension(
        GDIConnectIQHTTPProto.CapabilitiesRequest.connectIqRequest,
        request,
    )
  }

  override fun start(
      deviceInfo: DeviceInfo,
      messenger: ProtobufMessenger,
      extensionRegistry: ExtensionRegistryLite
  ) {

    // One name per connection serves as both coroutine name and logger name, so logs from
    // different devices can be told apart; the cast requires a GfdiDeviceInfo.
    val coroutineContext = "CIQReq#CIQNetworkManager[${(deviceInfo as GfdiDeviceInfo).connectionId}]"

    // Request handlers run on the IO dispatcher, off the thread that delivered the message.
    this.coroutineScope = CoroutineScope(CoroutineName(coroutineContext) + Dispatchers.IO)
    this.logger = LoggerFactory.getLogger(coroutineContext)

    extensionRegistry.apply {
      GDIConnectIQHTTPProto.registerAllExtensions(this)
      GDIConnectIQHTTPExtension.registerAllExtensions(this)
    }
    messenger.apply {
      setRequestListener(this@CIQNetworkManager)
      this@CIQNetworkManager.deviceInfo = deviceInfo
      this@CIQNetworkManager.messenger = this
    }
  }

  /**
   * The connectionId argument is ignored, and cancelling stops all work launched in this manager's
   * scope.
   */
  override fun close(connectionId: String) {
    coroutineScope.cancel("CIQNetworkManager closed")
  }

  private companion object {
    const val SERVICE_VERSION = 2
  }
}
