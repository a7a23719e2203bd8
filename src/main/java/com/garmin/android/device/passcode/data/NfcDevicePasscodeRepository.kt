/*
 * Wraps one device's passcode and wallet operations over NFC as suspend functions, all running on
 * the repository's own coroutine scope. The shared state is a single NfcService reference. It is
 * looked up at construction, set again 3 s after each connection event for this unit id, and
 * cleared on disconnection. Each operation reads that reference once. If it is empty, the
 * operation answers null or false at once. Otherwise it hands a CompletableDeferred to an NFC
 * handler or callback and suspends until that deferred is completed.
 */
package com.garmin.android.device.passcode.data

import com.garmin.android.device.passcode.PasscodeLogger
import com.garmin.android.device.passcode.data.model.DevicePasscodeOwnerData
import com.garmin.android.device.passcode.data.model.DevicePasscodeResponse
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.deviceinterface.connection.ConnectionCallback
import com.garmin.android.deviceinterface.connection.ConnectionEvent
import com.garmin.android.deviceinterface.connection.DisconnectionEvent
import com.garmin.device.nfc.NfcCapabilitiesResponse
import com.garmin.device.nfc.NfcCommandHandler
import com.garmin.device.nfc.NfcPassCodeInput
import com.garmin.device.nfc.NfcPassCodeResponse
import com.garmin.device.nfc.NfcTlv
import com.garmin.device.nfc.gdi.NfcService
import com.garmin.device.nfc.passcode.ChangePassCodeHandler
import com.garmin.device.nfc.passcode.IsPassCodeSetHandler
import com.garmin.device.nfc.passcode.NFCChipType
import com.garmin.device.nfc.passcode.VerifyPassCodeHandler
import com.garmin.device.nfc.transfer.NfcTransfer
import com.garmin.device.nfc.transfer.apdu.ApduTransfer
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Device passcode repository that talks to the device over NFC.
 */
open class NfcDevicePasscodeRepository(val deviceUnitId: Long,
                                       val callback: DevicePasscodeCallback? = null,
                                       internal val gdi: Gdi = Gdi.requireInstance(),
                                       private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CoroutineScope {

    /**
     * The scope gets its own root Job rather than a parent's. Cancelling this Job stops the
     * connection listener, any pending 3 s retries or reconnect delays, and running notification
     * sends.
     */
    final override val coroutineContext: CoroutineContext = Job() + ioDispatcher

    /**
     * The [NfcService] used in NFC calls.
     */
    private val nfcService = AtomicReference<NfcService?>(null)

    init {
        // First lookup at construction, with up to 3 retries and a connection id taken from the
        // registry.
        setNfcService(3, null)
        // The callback is registered only once this flow is collected through launchIn below. It
        // is unregistered in awaitClose when the collecting coroutine ends, which happens when the
        // scope's Job is cancelled.
        callbackFlow<Any> {
            PasscodeLogger.logDebug(LOG_TAG, "Registering device connection callback")

            val connectionCallback = object : ConnectionCallback {
                override fun onDeviceConnected(details: ConnectionEvent) {
                    // Events for every device reach the connection manager callback, so only
                    // events whose unit id matches this repository are forwarded.
                    if (details.profile.unitId == deviceUnitId) {
                        PasscodeLogger.logDebug(LOG_TAG, "Device Connected $details")

                        // trySend does not suspend, so the callback never blocks the caller that
                        // invokes it. If the send fails, the event is dropped.
                        trySend(details)
                    }
                }

                override fun onDeviceDisconnected(details: DisconnectionEvent) {
                    if (details.profile.unitId == deviceUnitId) {
                        PasscodeLogger.logDebug(LOG_TAG, "Device Disconnected $details")

                        trySend(details)
                    }
                }
            }

            gdi.connectionManager.addConnectionCallback(connectionCallback)

            awaitClose { gdi.connectionManager.removeConnectionCallback(connectionCallback) }
        }.onEach {
            when (it) {
                is ConnectionEvent -> {
                    // Runs in a separate coroutine so the 3 s wait does not hold up handling of
                    // later events. The lookup then uses the profile's MAC address as the
                    // connection id instead of searching the registry.
                    launch {
                        delay(3_000)
                        // Skips the lookup if the scope was cancelled during the wait.
                        if (isActive) {
                            setNfcService(connectionId = it.profile.macAddress)
                        }
                    }
                }
                is DisconnectionEvent -> {
                    // Clearing on disconnect makes later operations fail fast with null or false
                    // instead of enqueueing on a stale service. A reconnect sets it again after
                    // the 3 s delay.
                    nfcService.set(null)
                }
                else -> {}
            }
        }.launchIn(this)
    }

    /**
     * Find the connectionId of the connection that can be used for the passcode.
     */
    internal fun findConnectionId(): String? {
        // Returns null when the registry has no profile for this unit id, for example when the
        // list is empty.
        val deviceProfiles = gdi.connectionManager.deviceRegistry.getProfilesByUnitId(deviceUnitId)
        // Prefer the connection of type 1, otherwise take the first one.
        val deviceProfile = deviceProfiles.firstOrNull { it.connectionType == 1 }
            ?: deviceProfiles.firstOrNull()

        // Whichever profile was picked, only its connection id is returned, or null when none was
        // found.
        return deviceProfile?.connectionId
    }

    suspend fun isWalletSetUp(): Boolean {
        PasscodeLogger.logDebug(LOG_TAG, "Checking if wallet is set up for device unit id: $deviceUnitId")
        return withContext(ioDispatcher) {
            try {
                // The reference is read once, so a disconnect during the call does not swap the
                // service mid-request.
                val nfcService = nfcService.get() ?: run {
                    PasscodeLogger.logError(LOG_TAG, "NFC service not found for device unit id $deviceUnitId")
                    return@withContext false
                }

                // Suspends on the future through the private await below. A failure surfaces as
                // its cause and is caught here, so the method reports false on error rather than
                // throwing.
                val cards = NfcCommandHandler.getWalletCards(nfcService)
                    .await() as Collection<*>?
                PasscodeLogger.logDebug(LOG_TAG, "Get Wallet State: cardsCount=${cards?.size}")

                // Only a non-null, non-empty card collection counts as set up. Null or an empty
                // list gives false.
                cards != null && cards.isNotEmpty()
            } catch (e: Exception) {
                PasscodeLogger.logError(LOG_TAG, "Failed to get wallet state $e")
                false
            }
        }
    }

    open suspend fun checkPasscodeState(): DevicePasscodeResponse? {
        PasscodeLogger.logDebug(LOG_TAG, "Checking passcode state for device unit id: $deviceUnitId")

        // Completed either here with null when there is no service, or by the consumer passed to
        // the handler. The method returns only once one of these completes it.
        val deferred = CompletableDeferred<DevicePasscodeResponse?>()
        withContext(ioDispatcher) {
            val nfcService = nfcService.get()
            if (nfcService != null) {
                // The deferred is cast to Any? only to fit the consumer's parameter type. The last
                // argument is passed as given.
                @Suppress("UNCHECKED_CAST")
                val onResponse = PasscodeResultConsumer(this@NfcDevicePasscodeRepository, deferred as CompletableDeferred<Any?>, 1)

                // Ask the device whether a passcode is set.
                synchronized(nfcService) {
                    NfcCommandHandler.logger.trace("Checking if pass code is set")
                    val transferManager = nfcService.transferManager
                    val transferData = transferManager.createTransferData(IsPassCodeSetHandler(onResponse))
                    transferManager.enqueueTransfer(ApduTransfer(transferData, NfcTransfer.TransferType.HIGH_PRIORITY_MESSAGE))
                }
            } else {
                PasscodeLogger.logError(LOG_TAG, "NFC service not found for device unit id $deviceUnitId")
                deferred.complete(null)
            }
        }

        // Awaited outside withContext, so the IO block returns after enqueueing and the wait does
        // not keep an IO thread busy.
        return deferred.await()
    }

    open suspend fun resetPasscode(): Boolean {
        PasscodeLogger.logDebug(LOG_TAG, "Resetting passcode for device unit id: $deviceUnitId")

        val deferred = CompletableDeferred<Boolean>()
        withContext(ioDispatcher) {
            val nfcService = nfcService.get()
            if (nfcService != null) {
                // resetWallet reports back through the callback, which is given both the service
                // and the deferred awaited below.
                nfcService.resetWallet(PasscodeResultCallback(nfcService, deferred, this@NfcDevicePasscodeRepository))
            } else {
                PasscodeLogger.logError(LOG_TAG, "NFC service not found for device unit id $deviceUnitId")
                deferred.complete(false)
            }
        }

        return deferred.await()
    }

    open suspend fun setPasscode(passCode: String, ownerData: DevicePasscodeOwnerData, source: DevicePasscodeSource): DevicePasscodeResponse? {
        PasscodeLogger.logDebug(LOG_TAG, "Setting passcode for device unit id: $deviceUnitId")

        val deferred = CompletableDeferred<DevicePasscodeResponse?>()
        withContext(ioDispatcher) {
            val nfcService = nfcService.get()
            if (nfcService != null) {
                PasscodeLogger.logDebug(LOG_TAG, "Creating owner data")
                // The user id is written as 8 little-endian bytes. For example, userId 1 gives 01
                // 00 00 00 00 00 00 00.
                val buffer = ByteBuffer.allocate(Long.SIZE_BYTES).apply {
                    order(ByteOrder.LITTLE_ENDIAN)
                    putLong(ownerData.userId)
                }.array()
                val nfcTlvUserId = NfcTlv(NfcTlv.TlvTag.TAG_USER_ID, buffer)
                // Keeps at most the first 7 characters. For example, "abcdefghij" becomes
                // "abcdefg", and a shorter string is kept whole.
                val truncatedEnv = ownerData.environment.take(SERVER_ENV_STR_LENGTH)
                val nfcTlvServEnv = NfcTlv(NfcTlv.TlvTag.TAG_SERVER_ENVIRONMENT, truncatedEnv.toByteArray())
                // Only the owner data is sent here. The passcode and source go into
                // CreateOwnerDataCallback, which completes the deferred.
                nfcService.createOwnerData(
                    arrayOf(nfcTlvUserId, nfcTlvServEnv),
                    CreateOwnerDataCallback(nfcService, this@NfcDevicePasscodeRepository, passCode, deferred, source),
                )
            } else {
                PasscodeLogger.logError(LOG_TAG, "NFC service not found for device unit id $deviceUnitId")
                deferred.complete(null)
            }
        }

        return deferred.await()
    }

    open suspend fun verifyPasscode(oldPassCode: String): DevicePasscodeResponse? {
        PasscodeLogger.logDebug(LOG_TAG, "Verifying passcode for device unit id: $deviceUnitId")

        val deferred = CompletableDeferred<DevicePasscodeResponse?>()
        withContext(ioDispatcher) {
            val nfcService = nfcService.get()
            if (nfcService != null) {
                @Suppress("UNCHECKED_CAST")
                val onResponse = PasscodeResultConsumer(this@NfcDevicePasscodeRepository, deferred as CompletableDeferred<Any?>, 3)

                NfcCommandHandler.logger.trace("Verifying pass code")
                val transferManager = nfcService.transferManager
                val transferData = transferManager.createTransferData(VerifyPassCodeHandler(oldPassCode, onResponse))
                transferManager.enqueueTransfer(ApduTransfer(transferData, NfcTransfer.TransferType.HIGH_PRIORITY_MESSAGE))
            } else {
                PasscodeLogger.logError(LOG_TAG, "NFC service not found for device unit id $deviceUnitId")
                deferred.complete(null)
            }
        }

        return deferred.await()
    }

    open suspend fun changePasscode(oldPassCode: String, newPassCode: String): DevicePasscodeResponse? {
        PasscodeLogger.logDebug(LOG_TAG, "Changing passcode for device unit id: $deviceUnitId")

        val deferred = CompletableDeferred<DevicePasscodeResponse?>()
        withContext(ioDispatcher) {
            val nfcService = nfcService.get()
            if (nfcService != null) {
                // A null capabilities response, or a chip type id outside the known entries,
                // yields NFCChipType.INVALID through the companion helper.
                val chipType = nfcService.capabilities.chipType()
                // Picks 2 when the chip type reports isMock as true. Otherwise, including when
                // isMock is false or null, it picks 1.
                val serverEnvironment = if (chipType.isMock == true) { 2 } else { 1 }
                PasscodeLogger.logDebug(LOG_TAG, "Changing passcode for chip type: $chipType, environment: $serverEnvironment")

                // Built only to group the values. The handler reads old and new passcode, retry
                // limit and active environment back from it.
                val passCodeInput = NfcPassCodeInput(serverEnvironment, oldPassCode, newPassCode)
                @Suppress("UNCHECKED_CAST")
                val onResponse = PasscodeResultConsumer(this@NfcDevicePasscodeRepository, deferred as CompletableDeferred<Any?>, 0)
                val transferManager = nfcService.transferManager
                val transferData = transferManager.createTransferData(
                    ChangePassCodeHandler(
                        passCodeInput.oldPassCode,
                        passCodeInput.newPassCode,
                        passCodeInput.retryLimit,
                        passCodeInput.activeEnvironment,
                        chipType,
                        onResponse,
                    )
                )
                // Unlike the other passcode calls, this transfer is queued with the APDU transfer
                // type rather than HIGH_PRIORITY_MESSAGE.
                transferManager.enqueueTransfer(ApduTransfer(transferData, NfcTransfer.TransferType.APDU))
            } else {
                PasscodeLogger.logError(LOG_TAG, "NFC service not found for device unit id $deviceUnitId")
                deferred.complete(null)
            }
        }

        return deferred.await()
    }

    /**
     * Notify the device through [protobufHandler] that the passcode was set from the app.
     */
    fun sendAppInitiatedPasscodeSetNotification(protobufHandler: DevicePasscodeProtobufHandler, source: DevicePasscodeSource) {
        // The send is fire-and-forget on the repository scope, so this returns at once. Failures
        // are logged rather than thrown, and the send stops if the scope is cancelled.
        launch {
            try {
                protobufHandler.sendAppInitiatedPasscodeSetNotification(source)
                PasscodeLogger.logDebug(LOG_TAG, "App initiated passcode set notification sent for device unit id $deviceUnitId devicePasscodeSource $source")
            } catch (e: Exception) {
                PasscodeLogger.logError(LOG_TAG, "Failed to send app initiated passcode set notification for device unit id $deviceUnitId $e")
            }
        }
    }

    /**
     * Set the nfcService and retry if it's not present.
     *
     * @param retries The quantity of retries if the nfcService is not present.
     * @param connectionId The id of the connection to be used for the request.
     */
    private fun setNfcService(retries: Int = 3, connectionId: String? = null) {
        PasscodeLogger.logDebug(LOG_TAG, "Setting NFC service for device unit id $deviceUnitId")

        // The parameter is shadowed, so a retry reuses the id resolved on the first attempt and
        // does not search the registry again.
        val connectionId = connectionId ?: findConnectionId()
        if (connectionId != null) {
            val capability = gdi.connectionManager.deviceRegistry.getCapability(connectionId, NfcService::class.java)
            if (capability != null) {
                nfcService.set(capability)
                PasscodeLogger.logDebug(LOG_TAG, "NFC service set for device unit id $deviceUnitId")
            } else {
                PasscodeLogger.logError(LOG_TAG, "NFC service not found for device unit id $deviceUnitId")
                // Starting from 3 this gives at most 4 lookups, spaced 3 s apart, about 9 s in
                // total. A missing connection id in the branch below is not retried.
                if (retries > 0) {
                    launch {
                        delay(3_000)
                        if (isActive) {
                            setNfcService(retries - 1, connectionId)
                        }
                    }
                }
            }
        } else {
            PasscodeLogger.logError(LOG_TAG, "NFC service not found device unit id $deviceUnitId not connected")
        }
    }

    /**
     * Suspend until the future completes, without blocking the calling thread.
     */
    private suspend fun <T> ListenableFuture<T>.await(): T {
        // Fast path for a finished future. get() does not block here, and an ExecutionException is
        // unwrapped so callers see the original failure.
        if (isDone) {
            try {
                return get()
            } catch (e: ExecutionException) {
                throw e.cause ?: e
            }
        }
        return suspendCancellableCoroutine { continuation ->
            addListener({
                try {
                    continuation.resume(this@await.get())
                } catch (e: Throwable) {
                    val cause = e.cause ?: e
                    // A cancelled future cancels the waiting coroutine instead of resuming it with
                    // an exception. Any other failure resumes it with the unwrapped cause.
                    if (e is CancellationException) {
                        continuation.cancel(cause)
                    } else {
                        continuation.resumeWithException(cause)
                    }
                }
            }, MoreExecutors.directExecutor())
            // When the waiting coroutine is cancelled, the future is cancelled too, without
            // interrupting a running task because the argument is false.
            continuation.invokeOnCancellation { this@await.cancel(false) }
        }
    }

    companion object {
        private const val LOG_TAG = "DevicePasscodeRepository"

        // Maximum length of the server environment sent in the owner data.
        private const val SERVER_ENV_STR_LENGTH = 7

        internal fun NfcCapabilitiesResponse?.chipType(): NFCChipType {
            // The id is masked with 0xFF to read it as unsigned, 0 to 255, before indexing the
            // enum entries. For example, a stored byte of -1 becomes 255, and any index past the
            // last entry falls back to INVALID.
            return this?.let { NFCChipType.entries.elementAtOrElse(it.chipTypeId.toInt() and 0xFF) { _ -> NFCChipType.INVALID } } ?: NFCChipType.INVALID
        }

        fun NfcPassCodeResponse.toPasscodeResponse(): DevicePasscodeResponse {

            // Matches the raw response code against the known codes. An unknown code maps to
            // NOT_RECOGNIZED instead of failing.
            val responseCode = DevicePasscodeResponse.ResponseCode.entries
                .firstOrNull { it.code == this.responseCode }
                ?: DevicePasscodeResponse.ResponseCode.NOT_RECOGNIZED

            // The success flag and remaining retries are copied unchanged. Only the code is
            // translated.
            return DevicePasscodeResponse(this.isSuccess, responseCode, this.remainingRetries)
        }
    }
}
