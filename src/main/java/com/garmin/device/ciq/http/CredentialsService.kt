/*
 * Answers credential requests that arrive from a connected device as protobuf Smart messages.
 * start must run first, because it creates the coroutine scope and logger, records the device id
 * and name, installs this object as the request listener and registers the credential extensions.
 * prepareFeatureCapabilitiesRequest advertises the credential types the OAuth2 processor can
 * serve. onProtobufRequest hands OAuth2 requests to that processor; for OAuth1 GC requests it
 * starts a coroutine that exchanges credentials and replies through the responder. close cancels
 * the scope, which ends any exchange still in flight.
 */
package com.garmin.device.ciq.http

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.android.apps.golf.protobufimpl.ProtobufCredentialsServiceDelegate
import com.garmin.android.lib.networking.gcapi.GarminDeviceCredentialExchanger
import com.garmin.connectenvironment.ConnectEnvironment
import com.garmin.device.ciq.http.credentials.oauth2.OAuth2RequestProcessor
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.core.GfdiDeviceInfo
import com.garmin.gfdi.protobuf.ProtobufFeatureDataHandler
import com.garmin.gfdi.protobuf.ProtobufHandler
import com.garmin.gfdi.protobuf.ProtobufHandlerResponder
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDICredentials
import com.garmin.proto.generated.GDICredentials.GCSLocation
import com.garmin.proto.generated.GDICredentialsExtension
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ExtensionRegistryLite

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class CredentialsService(
    context: Context,
    private val delegate: ProtobufCredentialsServiceDelegate,
    private val oauth2Processor: OAuth2RequestProcessor?
) : ProtobufFeatureDataHandler, ProtobufRequestListener {

    /**
     * Keeps only the application context, set in init; it is used to reach the connectivity
     * service.
     */
    private val appContext: Context?

    private var deviceId: Long = 0L
    /**
     * Empty until start runs; it is used only as a prefix in log messages.
     */
    private var deviceName: String = ""

    /**
     * Assigned in start, so calling close or onProtobufRequest before start throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coroutineScope: CoroutineScope

    init {
        appContext = context.applicationContext
    }

    override fun close(connectionId: String) {
        // Cancelling the scope cancels pending credential exchanges launched in onProtobufRequest;
        // connectionId is not used.
        coroutineScope.cancel("CredentialsService closed")
    }

    override fun onFeatureCapabilitiesResponse(featureCapabilities: GDICore.FeatureCapabilitiesResponse) {
    }

    /**
     * For example, a service built with a null processor reports {77}, and one built with a
     * processor reports {77, 99}.
     */
    override val configuration: Set<Int> get() {
        // 99 is only offered when an OAuth2 processor is available
        if (oauth2Processor == null) {
            return setOf(77)
        }

        return setOf(77, 99)
    }

    /**
     * Returns true when the request is claimed. For OAuth2 the processor's result is passed back.
     * For OAuth1 GC, true is returned at once, before the exchange finishes, and the reply is sent
     * later from the coroutine. A message without the credentials extension, or without either
     * request type, yields false.
     */
    override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: ProtobufResponder): Boolean {
        val credentialsService = if (smart.hasExtension(GDICredentialsExtension.credentialsService)) {
            smart.getExtension(GDICredentialsExtension.credentialsService)
        } else {
            null
        }

        if (credentialsService != null) {
            if (credentialsService.hasOauth2Request()) {
                // Checked before the OAuth1 GC case, so a message carrying both requests is
                // handled only as OAuth2.
                return oauth2Processor!!.handleRequest(credentialsService.oauth2Request, responder as ProtobufHandlerResponder)
            }
            val isRequestForOAuth1GC = credentialsService.hasGcOauthRequest()
            if (isRequestForOAuth1GC) {
                // The cast runs outside the coroutine, so a responder of another type throws to
                // the caller here rather than being caught and logged.
                val handlerResponder = responder as ProtobufHandlerResponder

                coroutineScope.launch {
                    // The try/catch inside supervisorScope logs any failure from the exchange or
                    // the reply instead of propagating it into coroutineScope.
                    supervisorScope {
                        try {
                            val context = appContext

                            // With no context or no connected network, the coroutine returns
                            // silently, so the device gets no reply even though true was returned.
                            if (context == null) {
                                return@supervisorScope
                            }
                            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val info: NetworkInfo? = connectivityManager.activeNetworkInfo

                            if (info == null || !info.isConnected) {
                                return@supervisorScope
                            }

                            // Delegate values are read when the coroutine runs, not when the
                            // request arrives.
                            val environment = delegate.currentEnv
                            val deviceId = deviceId
                            val oAuth1Credential = delegate.oAuth1Credential()
                            val garminDeviceApplicationKey = delegate.garminDeviceApplicationKey(deviceId)
                            val oAuth2JwtToken = delegate.oAuth2DIBearerToken()

                            val credentialExchanger = GarminDeviceCredentialExchanger(
                                deviceId,
                                environment,
                                oAuth2JwtToken,
                                oAuth1Credential,
                                garminDeviceApplicationKey
                            )

                            // isRequestForOAuth1GC is always true on this path.
                            sendOAuth1GcCredentials(environment, handlerResponder, credentialExchanger, isRequestForOAuth1GC)

                            logger.debug("$deviceName success")
                        } catch (e: Throwable) {
                            logger.error("$deviceName: isRequestForOAuth1GC:$isRequestForOAuth1GC, isRequestForOAuth2DI:${false}", e)
                        }
                    }
                }

                return true
            }
        }

        return false
    }
    lateinit var logger: Logger
    /**
     * The logger name and the scope name include the connection id, so each device connection gets
     * its own scope and log tag.
     */
    override fun start(deviceInfo: DeviceInfo, messenger: ProtobufMessenger, extensionRegistry: ExtensionRegistryLite) {
        val connectionId = (deviceInfo as GfdiDeviceInfo).connectionId
        val loggerName = "CIQReq#CredentialsService[$connectionId]"
        coroutineScope = newNamedScope(loggerName)
        logger = LoggerFactory.getLogger(loggerName)

        deviceId = deviceInfo.unitId
        deviceName = deviceInfo.deviceName

        val handler = messenger as ProtobufHandler
        // Registers this object as the listener, which is how onProtobufRequest starts receiving
        // requests.
        handler.setRequestListener(this)

        // Registering these extensions lets incoming Smart messages expose the credentialsService
        // extension that onProtobufRequest checks with hasExtension.
        GDICredentialsExtension.registerAllExtensions(extensionRegistry)
        GDICredentials.registerAllExtensions(extensionRegistry)
    }

    override fun onConnectionReady(notification: GDICore.ConnectionReadyNotification) {
        super.onConnectionReady(notification)
    }

    /**
     * Does nothing when there is no processor. Otherwise it gives the processor the device info
     * and filters its types. For example, [GENERIC_IT_OAUTH_2, other] with no client id becomes
     * [other]. An empty result leaves the request builder untouched.
     */
    override fun prepareFeatureCapabilitiesRequest(deviceInfo: DeviceInfo, extensionRegistry: ExtensionRegistryLite, capabilitiesRequestBuilder: GDICore.FeatureCapabilitiesRequest.Builder) {
        if (oauth2Processor != null) {
            oauth2Processor.deviceInfo = deviceInfo
            val builder = GDICredentials.CapabilitiesRequest.newBuilder()
            val capabilities: List<GDICredentials.CredentialType> = oauth2Processor.supportedCredentialTypes

            val inList: MutableList<GDICredentials.CredentialType> = ArrayList()
            capabilities.forEach {
                if (it == GDICredentials.CredentialType.GENERIC_IT_OAUTH_2 && oauth2Processor.authenticationHelper?.getClientId() == null) {
                    // generic IT OAuth2 is only offered when a client id is available
                    return@forEach
                }

                inList.add(it)
            }

            if (inList.isNotEmpty()) {
                val supportedCredentialTypes = builder.addAllSupportedCredentialTypes(inList)
                capabilitiesRequestBuilder.setExtension(GDICredentials.CapabilitiesRequest.credentialsRequest, supportedCredentialTypes.build())
            }
        }
    }

    /**
     * exchangeCredential suspends until the exchange completes. Any exception it throws reaches
     * the catch in onProtobufRequest, and then no reply is sent.
     */
    private suspend fun sendOAuth1GcCredentials(
        environment: ConnectEnvironment,
        responder: ProtobufHandlerResponder,
        oAuth2Exchanger: GarminDeviceCredentialExchanger,
        isRequestForOAuth1GC: Boolean
    ) {
        if (isRequestForOAuth1GC) {
            logger.debug("$deviceName requesting oAuth1GC credential")
            val credential = oAuth2Exchanger.exchangeCredential()

            val responseBuilder = GDICredentials.GCOAuthCredentialsResponse.newBuilder()
            // CHINA and CHINA_TEST map to CHINA, PROD maps to PRODUCTION, and every other
            // environment maps to TEST.
            val location = when (environment) {
                ConnectEnvironment.CHINA, ConnectEnvironment.CHINA_TEST -> GCSLocation.CHINA
                ConnectEnvironment.PROD -> GCSLocation.PRODUCTION
                else -> GCSLocation.TEST
            }

            // The exchanged credential's consumer key and secret and its user token and secret
            // fill the OAuth credentials of the reply.
            val credentialsResponse = responseBuilder.setGcsLocation(location)
                .setOauthCredentials(
                    GDICredentials.OAuthCredentials.newBuilder()
                        .setConsumerKey(credential.consumerKey)
                        .setConsumerSecret(credential.consumerSecret)
                        .setOauthToken(credential.userToken)
                        .setOauthSecret(credential.userTokenSecret)
                )

            val service = GDICredentials.CredentialsService.newBuilder()
                .setGcOauthResponse(credentialsResponse)
                .build()

            // The reply is wrapped in the same credentialsService extension that the request
            // arrived in.
            val smartBuilder = GDISmartProto.Smart.newBuilder()
            smartBuilder.setExtension(GDICredentialsExtension.credentialsService, service)
            val smart = smartBuilder.build()
            responder.respond(smart)
        }
    }
}
