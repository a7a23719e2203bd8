/*
 * Connects the pairing layer's callbacks to the Gdi connection manager, the AuthRegistry,
 * WorkManager and the file-transfer services. Connection, disconnection and authentication events
 * become one-time work requests for a worker class that a subclass supplies. With the default null
 * worker class, those events are dropped. Device commands look up Gdi.getInstance through
 * getContext on every call. Requests for the device XML and the pairing state use the device's
 * TransferManager on a class-owned coroutine scope when one exists, and otherwise fall back to the
 * legacy SyncUploadCapability or DeviceSetupCapability.
 */
package com.garmin.device.pairing.impl.gdi

import android.content.Context
import android.text.TextUtils

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.deviceInteraction.DefaultPairingDataDelegate
import com.garmin.android.deviceinterface.BluetoothDeviceCandidate
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.deviceinterface.GdiClientConfiguration
import com.garmin.android.deviceinterface.Milestone
import com.garmin.android.deviceinterface.capabilities.DeviceSetupCapability
import com.garmin.android.deviceinterface.capabilities.SyncUploadCapability
import com.garmin.android.deviceinterface.connection.ConnectionEvent
import com.garmin.android.deviceinterface.connection.ConnectionFailureEvent
import com.garmin.android.deviceinterface.connection.DisconnectionEvent
import com.garmin.android.deviceinterface.connection.ble.ProbeDeviceCallback
import com.garmin.android.gfdi.AuthRegistry
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.filetransfer.core.ITransferManager
import com.garmin.device.filetransfer.core.SyncOptions
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.result.FileTransferEventDetails
import com.garmin.device.filetransfer.core.result.FileTransferListener
import com.garmin.device.filetransfer.core.result.FileTransferProgress
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.impl.gdi.reconnection.AbstractDeviceConnectionWorker
import com.garmin.device.pairing.initializer.PairingConnectivityCallback
import com.garmin.device.pairing.initializer.PairingGfdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.initializer.gdi.IBluetoothAuthInfo
import com.garmin.device.pairing.setup.operations.RetrieveDeviceXmlTask
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.event.SystemEvent
import com.garmin.gfdi.event.SystemEventSender

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.json.JSONException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * A subclass turns on the three worker-driven event handlers by overriding getWorkerClass.
 * Everything else in the class works without overriding.
 */
abstract class PairingGdiAdapter(): PairingGfdiAdapter {

    internal val logger: Logger = LoggerFactory.getLogger("PAIR#GdiAdapter")
    /**
     * Because of the SupervisorJob, an exception in one launched coroutine does not cancel this
     * scope or the other coroutines started from it.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + CoroutineName("PAIR#GdiAdapter"))

    val protocolVersion: Int = 2

    /**
     * Passkey requests are ignored here: nothing is shown, stored or forwarded.
     */
    override fun onPasskeyRequired(macAddress: String, passkey: Int) {
        return
    }

    override fun storeAuthKeys(
        macAddress: String,
        ediv: ByteArray?,
        randomizer: ByteArray?,
        longTermKey: ByteArray?
    ) {
        // The candidate carries the keys only if ediv, randomizer and longTermKey are all
        // non-null; otherwise it is a plain address-only candidate. Either way a persistent
        // connection is then requested for it.
        val candidate = createDeviceCandidate(macAddress, ediv, randomizer, longTermKey)
        logger.debug("startPersistentConnection: $candidate")
        val gdi = Gdi.getInstance(getContext())
        gdi.connectionManager.connectPersistent(candidate)
    }

    override fun onDeviceAuthenticated(
        macAddress: String,
        ediv: ByteArray,
        rand: ByteArray,
        ltk: ByteArray
    ) {
        // With no worker class the event is dropped before anything is logged or enqueued.
        val workerClass = getWorkerClass()
        if (workerClass == null) {
            return
        }

        logger.debug("receive onDeviceAuthenticated: $macAddress")
        // The three key arrays reach the worker as its input data; the private beginWork below
        // adds the device address and the action string to the same builder.
        val dataBuilder: Data.Builder = Data.Builder()
        dataBuilder.putByteArray("GBLE_DIV_KEY", ediv)
        dataBuilder.putByteArray("GBLE_RAND_KEY", rand)
        dataBuilder.putByteArray("GBLE_LTK_KEY", ltk)
        // Unlike the connect and disconnect handlers, this one goes through the private beginWork,
        // which names the unique work after the MAC address instead of passing a DeviceProfile.
        beginWork(
            macAddress,
            "com.garmin.android.gdi.ACTION_DEVICE_AUTHENTICATED",
            workerClass,
            getContext(),
            dataBuilder
        )
    }

    /**
     * Returning null here disables onDeviceAuthenticated, onDeviceConnected and
     * onDeviceDisconnected together.
     */
    open fun getWorkerClass(): Class<out AbstractDeviceConnectionWorker>? {
        return null
    }

    @Throws(JSONException::class)
    override fun onDeviceConnected(details: ConnectionEvent) {
        val workerClass = getWorkerClass()
        if (workerClass == null) {
            return
        }

        logger.debug("receive onDeviceConnected: $details")
        // The static beginWork receives the device profile from the event and no extra input data.
        AbstractDeviceConnectionWorker.beginWork(
            details.profile,
            "com.garmin.android.gdi.ACTION_DEVICE_HANDSHAKE_COMPLETED",
            workerClass,
            getContext(),
            null
        )
    }

    override fun onDeviceConnectingFailure(details: ConnectionFailureEvent) {
        super.onDeviceConnectingFailure(details)
    }

    @Throws(JSONException::class)
    override fun onDeviceDisconnected(details: DisconnectionEvent) {
        val workerClass = getWorkerClass()
        if (workerClass == null) {
            return
        }

        logger.debug("receive onDeviceDisconnected: $details")
        val dataBuilder: Data.Builder = Data.Builder()
        // The GATT status from the disconnection event is the only extra value passed to the
        // worker.
        dataBuilder.putInt("GATT_STATUS_KEY", details.gattStatus)
        AbstractDeviceConnectionWorker.beginWork(
            details.profile,
            "com.garmin.android.gdi.ACTION_DEVICE_DISCONNECTED",
            workerClass,
            getContext(),
            dataBuilder
        )
    }

    override fun onDeviceInfoReceived(device: DeviceInfo) {
        // Once the device info arrives, the handshake is completed through the setup capability
        // for that connection; if no such capability is registered, nothing happens.
        val connectionId = device.connectionId
        val setupCapability =
            Gdi.getInstance(getContext()).getCapability(connectionId, DeviceSetupCapability::class.java)
        setupCapability?.completeHandshake()
    }

    override fun disconnectDevice(macAddress: String) {
        val candidate = BluetoothDeviceCandidate(macAddress)
        val gdi = Gdi.getInstance(getContext())
        gdi.connectionManager.pairDevice(candidate, true)
    }

    override fun cancelPairing(macAddress: String) {
        val candidate = createDeviceCandidate(macAddress, null, null, null)
        logger.debug("startPersistentBtcConnection: $candidate")
        val gdi = Gdi.getInstance(getContext())
        val connectionManager = gdi.connectionManager
        val mgr = connectionManager.classicManager
        if (connectionManager.hasClassicBluetooth && mgr != null) {
            mgr.startPersistentConnection(candidate.macAddress, GdiClientConfiguration.withCandidateServiceTypes(connectionManager.configuration, candidate));
        }
    }

    override fun onPairingStarted(macAddress: String) {
        val candidate = createDeviceCandidate(macAddress, null, null, null)
        val gdi = Gdi.getInstance(getContext())
        val connectionManager = gdi.connectionManager
        val mgr = connectionManager.classicManager
        if (connectionManager.hasClassicBluetooth && mgr != null) {
            mgr.stopPersistentConnection(candidate.macAddress, GdiClientConfiguration.withCandidateServiceTypes(connectionManager.configuration, candidate));
        }
    }

    /**
     * Probes the given device. The result is forwarded to the
     * client via a callback.
     */
    fun probeDevice(macAddress: String, callback: ProbeDeviceCallback) {
        // The probe is handed straight to the connection manager, which reports the result through
        // the given callback.
        val gdi = Gdi.getInstance(getContext())
        val connectionManager = gdi.connectionManager
        connectionManager.probeDevice(macAddress, callback)
    }

    override fun addConnectivityCallback(callback: PairingConnectivityCallback) {
        // The same callback is registered with both the connection manager and the AuthRegistry,
        // so removeConnectivityCallback has to take it out of both.
        val gdi = Gdi.getInstance(getContext())
        gdi.connectionManager.addConnectionCallback(callback)
        AuthRegistry.getInstance().addCallback(callback)
    }

    /**
     * Update the connection state of this device
     *
     * @param connectionId connection identifier used to look up the device addresses
     */
    override fun updateDeviceState(connectionId: Long, macAddress: String?, reconnect: Boolean) {
        // The address list comes from one of two sources. A null or empty macAddress makes it come
        // from the device registry via connectionId, which gives an empty list for a negative id.
        // Otherwise it holds only that one address, e.g. "AA:BB" gives ["AA:BB"].
        val macAddresses: List<String> = if (macAddress.isNullOrEmpty()) {
            getMacAddresses(connectionId)
        } else {
            listOf(macAddress)
        }

        for (address in macAddresses) {
            disconnectDevice(address, reconnect)
        }
    }

    /**
     * Every Gdi lookup in this class gets its context here. If PairingInitializer.dataCallback is
     * null or of another type, the cast throws and so does the caller.
     */
    fun getContext(): Context {
        // Only the app's own data delegate is supported
        PairingInitializer.dataCallback as DefaultPairingDataDelegate
        return GarminGolfApplication.appContext
    }

    fun getDeviceProfile(macAddress: String): DeviceProfile? {
        return Gdi.getInstance(getContext()).getDeviceProfile(macAddress)
    }

    override fun removeConnectivityCallback(callback: PairingConnectivityCallback) {
        val gdi = Gdi.getInstance(getContext())
        gdi.connectionManager.removeConnectionCallback(callback)
        AuthRegistry.getInstance().removeCallback(callback)
    }

    /**
     * The result is null when the registry has no entry for the address or the entry's paired flag
     * is false; otherwise the registry entry is wrapped in PairingGdiAuthInfo.
     */
    override fun getAuthInfo2(macAddress: String?): PairingGdiAuthInfo? =
        AuthRegistry.getInstance().getAuthInfo(macAddress)?.takeIf { it.paired }?.let { PairingGdiAuthInfo(it) }

    /** Only paired entries are exposed; unknown or unpaired devices give null. */
    fun getAuthInfo(macAddress: String): IBluetoothAuthInfo? = getAuthInfo2(macAddress)

    /**
     * True asks the connection manager to disconnect the address, and false asks it to reset the
     * connection instead.
     */
    fun disconnectDevice(macAddress: String, disconnect: Boolean) {
        if (disconnect) {
            logger.trace("Disconnect device: $macAddress")
            val gdi = Gdi.getInstance(getContext())
            gdi.connectionManager.disconnectDevice(macAddress)
        } else {
            val gdi = Gdi.getInstance(getContext())
            gdi.connectionManager.resetConnection(macAddress)
        }
    }

    private fun getMacAddresses(connectionId: Long): List<String> {
        // A negative connection id is treated as "no device" and yields no addresses without
        // querying the registry.
        if (connectionId < 0) {
            return emptyList()
        }

        logger.debug("getMacAddresses: $connectionId")
        val macAddresses = mutableListOf<String>()
        val gdi = Gdi.getInstance(getContext())
        val connectionManager = gdi.connectionManager
        // The registry may return several addresses for one unit id; null and empty entries are
        // skipped, so the list holds only usable addresses.
        for (address in connectionManager.deviceRegistry.getMacAddressesByUnitId(connectionId)) {
            if (!address.isNullOrEmpty()) {
                macAddresses.add(address)
            }
        }

        return macAddresses
    }

    internal fun createDeviceCandidate(
        macAddress: String, ediv: ByteArray?, randomizer: ByteArray?,
        longTermKey: ByteArray?
    ): BluetoothDeviceCandidate {
        // All three key arrays must be present to build a keyed candidate. If, for example, only
        // longTermKey is null, the result is the same as BluetoothDeviceCandidate(macAddress).
        val candidate = if (ediv != null && randomizer != null && longTermKey != null) {
            BluetoothDeviceCandidate(macAddress, ediv, randomizer, longTermKey, true, null)
        } else {
            BluetoothDeviceCandidate(macAddress)
        }
        return candidate
    }

    private fun beginWork(
        macAddress: String,
        action: String,
        workerClass: Class<out AbstractDeviceConnectionWorker>,
        context: Context,
        dataBuilder: Data.Builder
    ) {
        val workerLogger = AbstractDeviceConnectionWorker.logger
        // An empty address cannot name the unique work, so the call only logs a warning and
        // enqueues nothing.
        if (TextUtils.isEmpty(macAddress)) {
            workerLogger.warn("beginWork called with no device")
            return
        }

        workerLogger.debug("Start worker with action [$action] for device [$macAddress].")
        // The address and the action are written last, so they overwrite any values a caller put
        // under the same keys.
        dataBuilder.putString("DEVICE_MAC_KEY", macAddress)
        dataBuilder.putString("DEVICE_ACTION_KEY", action)

        val readData = dataBuilder.build()
        val workRequest = OneTimeWorkRequest.Builder(workerClass)
            .setInputData(readData)
            .setInitialDelay(0L, TimeUnit.MILLISECONDS)
            .build()
        // The unique work name is the MAC address and the policy is REPLACE. A second call for the
        // same address therefore cancels the work that is still queued or running under that name
        // and enqueues the new request in its place.
        WorkManager.getInstance(context).beginUniqueWork(macAddress, ExistingWorkPolicy.REPLACE, workRequest).enqueue()
    }

    open fun retrieveGarminDeviceXml(
        macAddress: String,
        listener: RetrieveDeviceXmlTask.RetrieveDeviceXmlListener
    ) {
        // Use TransferManager for file-transfer GDI services, fallback otherwise to legacy
        val transferManager: ITransferManager? =
            TransferHelper.getInstance().getTransferManager(macAddress)
        if (transferManager != null) {
            scope.launch {
                try {
                    // The requestDeviceXml call suspends inside the coroutine, and useCache =
                    // false asks for a fresh read. Transfer events are ignored, while progress is
                    // forwarded as bytes transferred against bytes total.
                    val result = transferManager.requestDeviceXml(useCache = false, object : FileTransferListener {
                        override fun onFileTransferEvent(details: FileTransferEventDetails) {

                        }

                        override fun onFileTransferProgress(progress: FileTransferProgress) {
                            listener.onXmlReadProgress(
                                progress.bytesTransferred,
                                progress.bytesTotal
                            )
                        }
                    })
                    // A null first element is reported as a null result with no message; otherwise
                    // the listener receives the XML bytes paired with the second element of the
                    // result.
                    listener.onGarminDeviceXmlRead(result.first?.let { Pair(it, result.second) })
                } catch (e: Exception) {
                    logger.warn("file-transfer failed to read xml: (${e.message})")
                    listener.onGarminDeviceXmlRead(null, e.message)
                }
            }
        } else {
            logger.debug("file-transfer not configured. Fallback directly to legacy xml read")
            val uploadCapability =
                Gdi.getInstance(getContext()).getCapability(macAddress, SyncUploadCapability::class.java)
            // Without a SyncUploadCapability for the address, the listener is told "Device not
            // connected" at once, and no read is started.
            if (uploadCapability != null) {
                val xmlListener: SyncUploadCapability.ReadXmlResultListener =
                    object : SyncUploadCapability.ReadXmlResultListener {
                        override fun onError(error: String?) {
                            listener.onGarminDeviceXmlRead(null, error)
                        }

                        override fun onProgress(current: Long, total: Long) {
                            listener.onXmlReadProgress(current, total)
                        }

                        override fun onSuccess(xml: ByteArray?) {
                            // A legacy success with no bytes is reported the same way as a failed
                            // read without a message: a null result.
                            if (xml != null) {
                                listener.onGarminDeviceXmlRead(Pair(xml, null))
                            } else {
                                listener.onGarminDeviceXmlRead(null)
                            }
                        }
                    }
                uploadCapability.readGarminDeviceXml(xmlListener)
            } else {
                listener.onGarminDeviceXmlRead(null, "Device not connected")
            }
        }
    }

    fun sendPairingStateToDevice(newMilestone: Milestone, macAddress: String) {
        // Use TransferManager for file-transfer GDI services, fallback otherwise to legacy
        val transferManager: ITransferManager? =
            TransferHelper.getInstance().getTransferManager(macAddress)
        // The coroutine path is taken only when all three conditions hold: a TransferManager
        // exists, it is active, and the milestone is FINISHED_WITH_SUCCESS. Any other milestone,
        // even with an active manager, goes to the synchronous setPairingState branch.
        if (transferManager != null && transferManager.isActive() && newMilestone == Milestone.FINISHED_WITH_SUCCESS) {
            scope.launch {
                try {
                    val systemSender =
                        Gdi.getInstance(getContext()).getCapability(macAddress, SystemEventSender::class.java)
                    // Failing to send PAIR_COMPLETE is only logged; execution continues to the
                    // handshake below.
                    systemSender?.send(SystemEvent.PAIR_COMPLETE)
                } catch (e: Exception) {
                    logger.error("Failed to sendPairingComplete", e)
                }

                // Complete the handshake whether or not the pairing event was sent
                val setupCapability =
                    Gdi.getInstance(getContext())
                        .getCapability(macAddress, DeviceSetupCapability::class.java)
                // In this path the milestone is never passed to setPairingState; the handshake
                // completion stands in for it.
                setupCapability?.completeHandshake()
            }
        } else {
            // Legacy mode: report the pairing state through the setup capability
            val setupCapability =
                Gdi.getInstance(getContext()).getCapability(macAddress, DeviceSetupCapability::class.java)
            // If the device has no setup capability, the milestone is silently dropped.
            setupCapability?.setPairingState(newMilestone)
        }
    }

    fun startSync(device: DeviceInfoDTO) {
        // The TransferManager is looked up by connection id inside the coroutine. When there is
        // none, no sync starts; otherwise a sync runs with a forced source check.
        scope.launch {
            val transferManager: ITransferManager? =
                TransferHelper.getInstance().getTransferManager(device.connectionId)
            if (transferManager != null) {
                transferManager.sync(SyncOptions(sourceCheck = SyncOptions.SourceCheck.FORCED))
            }
        }
    }
}
