/*
 * Runs the Wi-Fi setup feature of a device link: it registers the Wi-Fi setup protobuf extensions,
 * sends encrypted WifiSetup messages to the device, and turns the device's replies and
 * notifications back into results for suspending callers. Storing and retrieving networks suspend
 * on a direct reply from the messenger. Scanning and connection tests instead park a continuation
 * in a field, which onProtobufRequest resumes when the matching device notification arrives. The
 * accepted credential types are shared state: each retrieve or scan-complete message overwrites
 * them, and the next store reads them. start must run before any other call, and close cancels the
 * coroutine scope that start creates.
 */
package com.garmin.device.wifi

import android.content.Context
import android.telephony.TelephonyManager
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.delegate.WifiDataHandlerDelegate
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.lib.networking.gcapi.GarminDeviceCredentialExchanger
import com.garmin.android.lib.networking.oauth.OAuth1Credential
import com.garmin.connectenvironment.ConnectEnvironment
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.protobuf.ProtobufFeatureDataHandler
import com.garmin.gfdi.protobuf.ProtobufHandler
import com.garmin.gfdi.protobuf.ProtobufHandlerResponder
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDISmartProto
import com.garmin.proto.generated.GDIWifiSetup
import com.garmin.proto.generated.GDIWifiSetupExtension
import com.garmin.proto.generated.WifiSetup
import com.garmin.proto.wifi.GDIWifiSetupUtil
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The handler serves both sides of the protocol, as the feature handler the messenger starts and
 * as the listener for device-initiated requests. Every public suspend function reads lateinit
 * fields set in start, so calling one earlier throws UninitializedPropertyAccessException.
 */
class WifiDataHandler(
    context: Context,
    private val delegate: WifiDataHandlerDelegate
) : ProtobufFeatureDataHandler, ProtobufRequestListener {

    /**
     * Result of retrieveNetworks. maxAccessPoints is 7 unless the device reports its own limit,
     * and both lists omit entries whose SSID is empty.
     */
    class RetrievedNetworks(
        val maxAccessPoints: Int,
        val scannedNetworks: ArrayList<WifiSetup.ScannedAccessPoint>,
        val storedNetworks: ArrayList<WifiSetup.StoredAccessPoint>
    )

    /**
     * Only the application context is kept from the constructor argument; it is used solely to
     * look up the telephony service.
     */
    private val appContext = context.applicationContext
    /**
     * Created in start and cancelled in close; every notification handler and background send
     * launches into it, so any use before start throws.
     */
    private lateinit var coroutineScope: CoroutineScope
    /**
     * Default dispatcher for all launched work; storeNetworks switches to Dispatchers.IO for its
     * round trip.
     */
    private val scopeContext: CoroutineContext = Dispatchers.Default

    // Hooks to make things easier to test
    private val gcOAuth1CredentialFetcher: suspend (GarminDeviceCredentialExchanger) -> OAuth1Credential? =
        { exchanger -> exchanger.exchangeCredential() }

    private lateinit var messenger: ProtobufMessenger
    private lateinit var deviceInfo: DeviceInfo
    /**
     * Starts as CONNECT_OAUTH1 and is replaced by the device's list after a retrieve or a
     * completed scan. A device may report an empty list, which storeNetworks treats as the
     * default.
     */
    private var credentialTypes: List<WifiSetup.ServerCredentialType> = DEFAULT_CREDENTIAL_TYPES
    /**
     * The SSID under test, matched against the device's stored-AP list when the verification
     * notification arrives.
     */
    private var testNetworkConnectionSsid: String? = null
    /**
     * Only one pending test and one pending scan are tracked; a new call replaces the reference
     * held here, and the field is nulled on completion, cancellation or send failure.
     */
    private var testNetworkConnectionContinuation: CancellableContinuation<WifiSetup.StatusType>? = null
    private var scanContinuation: CancellableContinuation<List<WifiSetup.ScannedAccessPoint>>? = null

    private val logger by lazy { LoggerFactory.getLogger(WifiDataHandler::class.java.simpleName) }

    override fun prepareFeatureCapabilitiesRequest(
        deviceInfo: DeviceInfo,
        extensionRegistry: ExtensionRegistryLite,
        capabilitiesRequestBuilder: GDICore.FeatureCapabilitiesRequest.Builder
    ) {
        // Registering both extension sets lets the Wi-Fi setup fields in later device messages be
        // parsed instead of being left as unknown fields.
        GDIWifiSetupExtension.registerAllExtensions(extensionRegistry)
        GDIWifiSetup.registerAllExtensions(extensionRegistry)
        val wifiSetupRequest = GDIWifiSetup.CapabilitiesRequest.newBuilder()
        // The service version this side advertises to the device in the capabilities request.
        wifiSetupRequest.serviceVersion = 3
        capabilitiesRequestBuilder.setExtension(
            GDIWifiSetup.CapabilitiesRequest.wifiSetupRequest,
            wifiSetupRequest.build()
        )
    }

    override fun onConnectionReady(connectionReadyNotification: GDICore.ConnectionReadyNotification) {
        super<ProtobufFeatureDataHandler>.onConnectionReady(connectionReadyNotification)
    }

    override fun onFeatureCapabilitiesResponse(featureCapabilities: GDICore.FeatureCapabilitiesResponse) {
        if (featureCapabilities.hasExtension(
                GDIWifiSetup.CapabilitiesResponse.wifiSetupResponse
            )
        ) {
            val wifiSetupResponse = featureCapabilities.getExtension(
                GDIWifiSetup.CapabilitiesResponse.wifiSetupResponse
            )
        }
    }

    /**
     * Cancelling the scope stops any launched send or handler; coroutines launched on it
     * afterwards start cancelled and their bodies do not run.
     */
    override fun close(connectionId: String) {
        coroutineScope.cancel("WifiDataHandler closed")
    }

    override fun start(
        deviceInfo: DeviceInfo,
        messenger: ProtobufMessenger,
        extensionRegistry: ExtensionRegistryLite
    ) {
        // SupervisorJob keeps one failed child from cancelling the scope or its siblings. A new
        // scope is built on every start, so a restart after close works again.
        coroutineScope = CoroutineScope(scopeContext + SupervisorJob() + CoroutineName("WifiDataHandler"))
        this.messenger = messenger
        this.deviceInfo = deviceInfo
        (messenger as ProtobufHandler).setRequestListener(this)
    }

    override val configuration: Set<Int> get() {
        return configurationIds
    }

    /**
     * Returns true only for the three Wi-Fi setup messages handled below. Any other Smart message,
     * or one that carries no Wi-Fi setup service, returns false so the caller treats it as
     * unhandled.
     */
    override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: ProtobufResponder): Boolean {
        // extractService yields null when the Smart message has no Wi-Fi setup service, and the
        // function then reports it as unhandled.
        val wifiSetupRequest = GDIWifiSetupUtil.extractService(smart) ?: return false

        when {
            wifiSetupRequest.hasConnectionVerificationStatusNotification() -> {
                handleConnectionVerificationStatusNotification(wifiSetupRequest.connectionVerificationStatusNotification)
                return true
            }
            wifiSetupRequest.hasAccessPointScanCompleteNotification() -> {
                handleScanCompleteNotification(wifiSetupRequest.accessPointScanCompleteNotification)
                return true
            }
            wifiSetupRequest.hasMobileCarrierInfoRequest() -> {
                handleMobileCarrierInfoRequest(
                    responder as ProtobufHandlerResponder
                )
                return true
            }
            else -> return false
        }
    }

    @Deprecated("storeNetworks is deprecated")
    suspend fun storeNetworks(applicationKey: String, networks: List<WifiSetup.StoredAccessPoint>) {
        try {
            val connectUserToken = AppAuthHelper.getConnectUserToken()
            val connectUserSecret = AppAuthHelper.getConnectUserSecret()
            val connectOAuth1ConsumerKey = GarminGolfApplication.getOAuth1ConsumerKey()
            val connectOAuth1ConsumerSecret = GarminGolfApplication.getOAuth1ConsumerSecret()
            // A credential is built only when all four values are present. A missing one leaves it
            // null, which only matters later if the credential types include CONNECT_OAUTH1.
            val oAuth1Credential =
                if (connectUserToken == null || connectUserSecret == null || connectOAuth1ConsumerKey == null || connectOAuth1ConsumerSecret == null) {
                    null
                } else {
                OAuth1Credential(
                    connectUserToken,
                    connectUserSecret,
                    connectOAuth1ConsumerKey,
                    connectOAuth1ConsumerSecret
                )
                }

            // The blank-key check comes after the credential lookup; its exception goes through
            // the outer catch, where it is logged and rethrown like any other failure.
            if (applicationKey.isBlank()) {
                throw IllegalStateException("'applicationKey' is blank")
            }

            logger.debug("storeNetworks: will use oAuth1GC")
            val connectEnvironment = delegate.getConnectEnvironment()
            // With no credential there is no exchanger, and the CONNECT_OAUTH1 branch below throws
            // instead of fetching.
            val deviceCredentialExchanger = oAuth1Credential?.let {
                GarminDeviceCredentialExchanger(
                    deviceInfo.unitId,
                    connectEnvironment,
                    null,
                    it,
                    applicationKey
                )
            }

            withContext(Dispatchers.IO) {
                // Works on a copy of the shared list. For example, if the device last reported []
                // then the list becomes [CONNECT_OAUTH1], and an OAuth1 credential is fetched.
                var credentialTypes = this@WifiDataHandler.credentialTypes.toList()
                if (credentialTypes.isEmpty()) {
                    credentialTypes = DEFAULT_CREDENTIAL_TYPES
                }

                // This only logs. Only CONNECT_OAUTH1 decides whether credentials are attached, so
                // a list of [NONE] sends the agent without credentials.
                if (credentialTypes.contains(WifiSetup.ServerCredentialType.NONE) && credentialTypes.size > 1) {
                    logger.warn("Ignoring NONE type since other types present ${credentialTypes.joinToString()}")
                }

                val oauth1Builder = if (credentialTypes.contains(WifiSetup.ServerCredentialType.CONNECT_OAUTH1)) {
                    // A null result from fetchOAuth1Credentials, on a failed or empty fetch, does
                    // not stop the store; the agent is then sent with no credentials set.
                    fetchOAuth1Credentials(deviceCredentialExchanger ?: throw IllegalStateException("delegate provided null 'oAuth1Credential'"))
                } else {
                    null
                }

                // The GCS location comes from the same environment that was given to the
                // exchanger, so the credential and the location match.
                val agentBuilder = WifiSetup.WifiSetupAgent.newBuilder()
                    .addAllStoredAps(networks)
                    .setGcsLocation(gcsLocationType(connectEnvironment))

                if (oauth1Builder != null) {
                    agentBuilder.setCredentials(oauth1Builder)
                }

                // The payload is encrypted with the device's unitId, and the device's reply is
                // decrypted with the same id further down.
                val encryptedWifiProtobuf = WiFiEncryptionUtil.encrypt(
                    deviceInfo.unitId,
                    agentBuilder.build().toByteArray()
                )
                val accessPointRequest = GDIWifiSetup.UpdateAccessPointRequest.newBuilder()
                    .setEncryptedWifiProtobuf(ByteString.copyFrom(encryptedWifiProtobuf))
                val request = GDIWifiSetupUtil.wrapService(
                    GDIWifiSetup.WifiSetupService.newBuilder()
                        .setUpdateAccessPointRequest(accessPointRequest)
                )
                // Builds a debug line listing each SSID being stored, one per line.
                var msg = "fetchDeviceCredentialAndStoreNetworks: sending proto to ${deviceInfo.deviceName} to store ->"
                for (network in networks) {
                    msg += "\n  ${network.ssid}"
                }
                logger.debug(msg)
                // Suspends until the device replies. A reply without a Wi-Fi setup service gives
                // null and reaches the last else.
                val response = GDIWifiSetupUtil.extractService(messenger.sendAndAwaitReply(request))
                if (response != null) {
                    if (response.hasUpdateAccessPointResponse()) {
                        val updateResponse = response.updateAccessPointResponse
                        var responseMsg = "handleUpdateAccessPointResponse: "
                        // A reply without the encrypted payload counts as a failure and is thrown,
                        // so the caller never gets silent success.
                        if (!updateResponse.hasEncryptedWifiProtobuf()) {
                            responseMsg += "${deviceInfo.deviceName} sent proto missing 'encryptedWifiProtobuf' message"
                            logger.error(responseMsg)
                            throw IllegalStateException(responseMsg)
                        } else {
                            val wifiProto = updateResponse.encryptedWifiProtobuf
                            val decrypted = WiFiEncryptionUtil.decrypt(deviceInfo.unitId, wifiProto.toByteArray())
                            // The decrypted device state is used only for logging; the stored-AP
                            // count is not returned to the caller.
                            val wifiSetupDevice = WifiSetup.WifiSetupDevice.parseFrom(decrypted)
                            val numStoredAps = wifiSetupDevice.storedApsCount
                            responseMsg += "${deviceInfo.deviceName} reports $numStoredAps stored access points"
                            // A device reporting zero stored access points is logged as a warning,
                            // not treated as an error.
                            if (numStoredAps > 0) {
                                responseMsg += " ->"
                                for (storedAp in wifiSetupDevice.storedApsList) {
                                    responseMsg += "\n  ssid="
                                    if (storedAp.hasSsid()) {
                                        responseMsg += storedAp.ssid
                                    } else {
                                        // A missing optional field is logged as nothing after its
                                        // label, for example "ssid=, security_type=OPEN".
                                        responseMsg += ""
                                    }
                                    responseMsg += ", security_type="
                                    if (storedAp.hasSecurityType()) {
                                        responseMsg += storedAp.securityType.name
                                    } else {
                                        responseMsg += ""
                                    }
                                    responseMsg += ", status_type="
                                    if (storedAp.hasStatusType()) {
                                        responseMsg += storedAp.statusType.name
                                    } else {
                                        responseMsg += ""
                                    }
                                }
                                logger.debug(responseMsg)
                            } else {
                                logger.warn(responseMsg)
                            }
                        }
                    } else {
                        throw IllegalStateException("fetchDeviceCredentialAndStoreNetworks: ${deviceInfo.deviceName} response missing 'UpdateAccessPointResponse'")
                    }
                } else {
                    throw IllegalStateException("fetchDeviceCredentialAndStoreNetworks: ${deviceInfo.deviceName} response missing 'WifiSetupService'")
                }
            }
        } catch (e: Exception) {
            // Catching Exception here also catches cancellation, but rethrowing keeps the original
            // exception, cancellation included, for the caller.
            logger.error("storeNetworks", e)
            throw e
        }
    }

    /**
     * Asks the device for its stored and scanned networks. As a side effect it replaces
     * credentialTypes with the device's list, which the next storeNetworks uses.
     */
    suspend fun retrieveNetworks(): RetrievedNetworks {
        logger.debug("retrieveNetworks: using ${deviceInfo.deviceName}")
        val accessPointRequest = GDIWifiSetup.StoredAccessPointRequest.newBuilder()
        val request = GDIWifiSetupUtil.wrapService(
            GDIWifiSetup.WifiSetupService.newBuilder().setAccessPointRequest(accessPointRequest.build())
        )
        val response = GDIWifiSetupUtil.extractService(messenger.sendAndAwaitReply(request))
        // A missing service or a missing access-point response both end in the same
        // IllegalStateException as a missing payload.
        if (response != null && response.hasAccessPointResponse()) {
            val accessPointResponse = response.accessPointResponse
            if (accessPointResponse != null && accessPointResponse.hasEncryptedWifiProtobuf()) {
                val wifiProto = accessPointResponse.encryptedWifiProtobuf
                val decrypted = WiFiEncryptionUtil.decrypt(deviceInfo.unitId, wifiProto.toByteArray())
                val wifiSetupDevice = WifiSetup.WifiSetupDevice.parseFrom(decrypted)
                credentialTypes = wifiSetupDevice.credentialsTypesList
                // Default capacity used when the device's limits or maxAccessPoints field is
                // absent.
                var maxAccessPoints = 7
                if (wifiSetupDevice.hasLimits() && wifiSetupDevice.limits.hasMaxAccessPoints()) {
                    maxAccessPoints = wifiSetupDevice.limits.maxAccessPoints
                }
                // Hidden or unnamed entries are dropped; five scanned APs, one with an empty SSID,
                // yield four.
                val scannedNetworks = ArrayList(wifiSetupDevice.scannedApsList.filter { it.ssid.isNotEmpty() })
                val storedNetworks = ArrayList(wifiSetupDevice.storedApsList.filter { it.ssid.isNotEmpty() })
                return RetrievedNetworks(maxAccessPoints, scannedNetworks, storedNetworks)
            } else {
                throw IllegalStateException("failed to retrieve stored networks from ${deviceInfo.deviceName}")
            }
        } else {
            throw IllegalStateException("failed to retrieve stored networks from ${deviceInfo.deviceName}")
        }
    }

    /**
     * Starts a scan on the device and suspends until handleScanCompleteNotification resumes the
     * continuation. The send itself does not return the results.
     */
    suspend fun scan(): List<WifiSetup.ScannedAccessPoint> {
        logger.debug("scan: using ${deviceInfo.deviceName}")
        return suspendCancellableCoroutine { continuation ->
            scanContinuation = continuation
            // Clearing the field on cancellation makes a later scan-complete notification log a
            // warning and be dropped.
            continuation.invokeOnCancellation { scanContinuation = null }
            val accessPointStartScanNotification = GDIWifiSetup.AccessPointStartScanNotification.newBuilder()
            val request = GDIWifiSetupUtil.wrapService(
                GDIWifiSetup.WifiSetupService.newBuilder().setAccessPointStartScanNotification(
                    accessPointStartScanNotification
                )
            )
            // The builder block cannot suspend, so the suspending send is launched in the
            // handler's scope while the caller stays suspended.
            coroutineScope.launch {
                try {
                    messenger.send(request)
                } catch (e: Exception) {
                    // A failed send clears the pending scan and resumes the caller with the send's
                    // exception.
                    scanContinuation = null
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * Asks the device to test one stored access point and suspends until
     * handleConnectionVerificationStatusNotification reports that SSID's status.
     */
    suspend fun testNetworkConnection(storedAp: WifiSetup.StoredAccessPoint): WifiSetup.StatusType {
        logger.debug("testNetworkConnection: using ${deviceInfo.deviceName} to test ssid[${storedAp.ssid}] | begin")
        return suspendCancellableCoroutine { continuation ->
            testNetworkConnectionSsid = storedAp.ssid
            testNetworkConnectionContinuation = continuation
            continuation.invokeOnCancellation {
                testNetworkConnectionSsid = null
                testNetworkConnectionContinuation = null
            }
            // The agent carries only the access point under test, encrypted with the device's
            // unitId like the store request.
            val wifiSetupAgent = WifiSetup.WifiSetupAgent.newBuilder()
                .addStoredAps(storedAp)
                .setGcsLocation(gcsLocationType(delegate.getConnectEnvironment()))
            val encryptedWifiProtobuf = WiFiEncryptionUtil.encrypt(
                deviceInfo.unitId, wifiSetupAgent.build().toByteArray()
            )
            val request = GDIWifiSetupUtil.wrapService(
                GDIWifiSetup.WifiSetupService.newBuilder()
                    .setVerifyConnectionNotification(
                        GDIWifiSetup.VerifyConnectionNotification.newBuilder()
                            .setEncryptedWifiProtobuf(ByteString.copyFrom(encryptedWifiProtobuf)).build()
                    )
            )
            coroutineScope.launch {
                try {
                    messenger.send(request)
                    logger.debug("testNetworkConnection: using ${deviceInfo.deviceName} to test ssid[${storedAp.ssid}] | end, waiting for device reply...")
                } catch (e: Exception) {
                    logger.error("testNetworkConnection: using ${deviceInfo.deviceName} to test ssid[${storedAp.ssid}] | end", e)
                    // Both pending fields are cleared before the caller is resumed exceptionally,
                    // so a late verification notification is ignored.
                    testNetworkConnectionSsid = null
                    testNetworkConnectionContinuation = null
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * Answers the device's carrier-info request with the phone's network country ISO code. If the
     * telephony service or the code is unavailable, the list is empty.
     */
    private fun handleMobileCarrierInfoRequest(
        responder: ProtobufHandlerResponder
    ) {
        coroutineScope.launch {
            logger.debug("handleMobileCarrierInfoRequest")
            try {
                // The safe cast gives null if the service is missing, which leads to an empty
                // country list rather than an exception.
                val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                val networkOperator = telephonyManager?.networkCountryIso
                val countryCodes = if (networkOperator.isNullOrEmpty()) {
                    emptyList()
                } else {
                    listOf(networkOperator)
                }
                val mobileCarrierInfo = GDIWifiSetup.MobileCarrierInfoResponse.newBuilder().addAllIsoCountryCode(countryCodes).build()
                val response = GDIWifiSetupUtil.wrapService(
                    GDIWifiSetup.WifiSetupService.newBuilder().setMobileCarrierInfoResponse(mobileCarrierInfo)
                )
                // The reply goes through the responder of the original request.
                responder.respond(response)
            } catch (e: Exception) {
                // On failure the error is only logged, and no response is sent to the device.
                logger.error("handleMobileCarrierInfoRequest", e)
            }
        }
    }

    /**
     * Fetches an OAuth1 credential through [gcOAuth1CredentialFetcher] and turns it into a proto
     * OAuth Credentials builder which can then be set on the WifiSetupAgent before it is sent to
     * the device.
     *
     * Returns null if no credential is provided or if fetching it fails.
     */
    private suspend fun fetchOAuth1Credentials(
        deviceCredentialExchanger: GarminDeviceCredentialExchanger
    ): WifiSetup.OAuthCredentials.Builder? = try {
        // Delegates to the fetcher hook; a null credential yields a null builder, just as a thrown
        // exception does below.
        val oAuth1Credential = gcOAuth1CredentialFetcher.invoke(deviceCredentialExchanger)
        oAuth1Credential?.let {
            // The token fields are mapped by name: userToken becomes oauthToken and
            // userTokenSecret becomes oauthSecret.
            WifiSetup.OAuthCredentials.newBuilder()
                .setConsumerKey(it.consumerKey)
                .setConsumerSecret(it.consumerSecret)
                .setOauthToken(it.userToken)
                .setOauthSecret(it.userTokenSecret)
        }
    } catch (e: Exception) {
        logger.error("Failed fetchOAuth1GC " + e.message, e)
        null
    }

    /**
     * Completes a pending testNetworkConnection from the device's verification notification.
     */
    private fun handleConnectionVerificationStatusNotification(
        connectionVerificationStatusNotification: GDIWifiSetup.ConnectionVerificationStatusNotification
    ) {
        // Both pending values are read synchronously before launching; if no test is pending, or
        // it was cancelled, the notification is dropped with a warning.
        val ssid = testNetworkConnectionSsid
        if (ssid == null) {
            logger.warn("handleConnectionVerificationStatusNotification: 'testNetworkConnectionSsid' is null")
            return
        }

        val continuation = testNetworkConnectionContinuation
        if (continuation == null) {
            logger.warn("handleConnectionVerificationStatusNotification: 'testNetworkConnectionContinuation' is null")
            return
        }

        coroutineScope.launch {
            try {
                if (!connectionVerificationStatusNotification.hasEncryptedWifiProtobuf()) {
                    val msg = "handleConnectionVerificationStatusNotification: ${deviceInfo.deviceName} sent proto missing 'encryptedWifiProtobuf' message"
                    logger.error(msg)
                    continuation.resumeWithException(Exception(msg))
                } else {
                    val wifiProto = connectionVerificationStatusNotification.encryptedWifiProtobuf
                    val decrypted = WiFiEncryptionUtil.decrypt(deviceInfo.unitId, wifiProto.toByteArray())
                    val wifiSetupDevice = WifiSetup.WifiSetupDevice.parseFrom(decrypted)
                    val storedApsList = wifiSetupDevice.storedApsList
                    if (storedApsList == null) {
                        throw IllegalStateException("${deviceInfo.deviceName} sent proto with null list of stored access points")
                    } else if (storedApsList.isEmpty()) {
                        throw IllegalStateException("${deviceInfo.deviceName} sent proto with empty list of stored access points")
                    } else {
                        var statusType: WifiSetup.StatusType? = null
                        val sb = StringBuilder("handleConnectionVerificationStatusNotification: ${deviceInfo.deviceName} reports ${storedApsList.size} stored access points ->")
                        // Every entry is logged, and the matching is by exact SSID, so if the SSID
                        // appears more than once the last match wins. An entry without an SSID
                        // compares as an empty string.
                        for (storedAp in storedApsList) {
                            val statusTypeName = if (storedAp.hasStatusType()) storedAp.statusType.name else ""
                            val apSsid = if (storedAp.hasSsid()) storedAp.ssid else ""
                            sb.append("\n  ssid=$apSsid, status=$statusTypeName")
                            if (ssid == apSsid) {
                                // statusType is taken even when hasStatusType is false, in which
                                // case protobuf returns the enum's default value.
                                statusType = storedAp.statusType
                            }
                        }
                        if (statusType != null) {
                            sb.append("\nRESULT: $statusType")
                            logger.debug(sb.toString())
                            continuation.resume(statusType)
                        } else {
                            sb.append("\nRESULT: ssid $ssid not present in returned list")
                            logger.warn(sb.toString())
                            // When the tested SSID is absent, the caller receives an exception
                            // whose message is the full log text, including every reported SSID.
                            continuation.resumeWithException(Exception(sb.toString()))
                        }
                    }
                }
            } catch (e: Exception) {
                logger.error("handleConnectionVerificationStatusNotification (${deviceInfo.deviceName})", e)
                continuation.resumeWithException(e)
            } finally {
                testNetworkConnectionSsid = null
                testNetworkConnectionContinuation = null
            }
        }
    }

    /**
     * Completes a pending scan. Like retrieveNetworks, it also updates credentialTypes from the
     * device's report.
     */
    private fun handleScanCompleteNotification(accessPointScanCompleteNotification: GDIWifiSetup.AccessPointScanCompleteNotification) {
        // Captured before launching; with no scan pending, the notification is logged and dropped.
        val continuation = scanContinuation
        if (continuation == null) {
            logger.warn("handleScanCompleteNotification: 'scanContinuation' is null")
            return
        }
        coroutineScope.launch {
            try {
                if (accessPointScanCompleteNotification.hasEncryptedWifiProtobuf()) {
                    val wifiProto = accessPointScanCompleteNotification.encryptedWifiProtobuf
                    val decrypted = WiFiEncryptionUtil.decrypt(deviceInfo.unitId, wifiProto.toByteArray())
                    val wifiSetupDevice = WifiSetup.WifiSetupDevice.parseFrom(decrypted)
                    credentialTypes = wifiSetupDevice.credentialsTypesList
                    // The same empty-SSID filter as retrieveNetworks, so both paths return
                    // comparable lists.
                    val scannedAps = wifiSetupDevice.scannedApsList.filter { it.ssid.isNotEmpty() }
                    val sb = StringBuilder("handleScanCompleteNotification: ${deviceInfo.deviceName} found ${scannedAps.size} access points")
                    if (scannedAps.isNotEmpty()) {
                        sb.append(" ->")
                    }
                    for (scannedAccessPoint in scannedAps) {
                        sb.append("\n  ssid=" + scannedAccessPoint.ssid)
                    }
                    logger.debug(sb.toString())
                    continuation.resume(scannedAps)
                } else {
                    val msg = "handleScanCompleteNotification: ${deviceInfo.deviceName} sent proto missing 'encryptedWifiProtobuf' message"
                    logger.error(msg)
                    continuation.resumeWithException(Exception(msg))
                }
            } catch (e: Exception) {
                logger.error("handleScanCompleteNotification (${deviceInfo.deviceName})", e)
                continuation.resumeWithException(e)
            } finally {
                // Cleared in finally, after resuming, so the next scan can install its own
                // continuation.
                scanContinuation = null
            }
        }
    }

    /**
     * Maps the connect environment to the GCS location sent in agent messages. CHINA and
     * CHINA_TEST both map to CHINA, and null or any other environment maps to TEST.
     */
    private fun gcsLocationType(connectEnvironment: ConnectEnvironment?): WifiSetup.GcsLocationType {
        return when (connectEnvironment) {
            ConnectEnvironment.CHINA,
            ConnectEnvironment.CHINA_TEST -> WifiSetup.GcsLocationType.CHINA

            ConnectEnvironment.PROD -> WifiSetup.GcsLocationType.PRODUCTION

            ConnectEnvironment.STAGE -> WifiSetup.GcsLocationType.STAGE

            else -> WifiSetup.GcsLocationType.TEST
        }
    }

    companion object {
        /**
         * The fixed configuration set that the configuration property returns.
         */
        private val configurationIds = setOf(50)
        /**
         * Fallback credential types, used at start and whenever the device reports an empty list.
         */
        private val DEFAULT_CREDENTIAL_TYPES = listOf(WifiSetup.ServerCredentialType.CONNECT_OAUTH1)
    }
}
