/*
 * Adapts the shared GDI pairing flow to the Golf app and also acts as the Bluetooth discovery
 * probe. Setup outcomes go back to the device as pairing milestones through
 * sendPairingStateToDevice. Probing is handed to the pairing library's adapter. Device-XML reads
 * depend on three checks: whether a stored record exists, whether the app is in the foreground,
 * and whether a sync for that MAC address is in progress. When a read is skipped, the listener
 * gets an empty byte array with a message instead of the inherited retrieval.
 */
package com.garmin.android.apps.golf.deviceInteraction

import android.bluetooth.BluetoothDevice
import androidx.compose.runtime.internal.StabilityInferred
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.util.ForegroundListener
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.GolfServiceCompat
import com.garmin.android.deviceinterface.Milestone
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dto.IndividualDeviceRecord
import com.garmin.device.discovery.probe.DiscoveryProbeCallback
import com.garmin.device.discovery.probe.IDiscoveryProbe
import com.garmin.device.pairing.SetupFailureType
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.impl.gdi.discovery.DiscoveryProbeDelegateProbeDevice1
import com.garmin.device.pairing.impl.gdi.reconnection.AbstractDeviceConnectionWorker
import com.garmin.device.pairing.initializer.PairingGfdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.operations.RetrieveDeviceXmlTask

/*
 *   GDI pairing adapter of the Golf app; also serves as the discovery probe
 *   for Bluetooth devices.
 */
@StabilityInferred(parameters = 1)
class GolfGdiAdapter : PairingGdiAdapter(), IDiscoveryProbe {
    init {
        GolfServiceCompat.getGdi(null)
    }

    override fun notifySetupComplete(macAddress: String) {
        sendPairingStateToDevice(Milestone.FINISHED_WITH_SUCCESS, macAddress)
    }

    /**
     * A failed pairing reports STARTED rather than a failure milestone, the same milestone that
     * rePair sends.
     */
    override fun notifyPairingFailed(macAddress: String) {
        sendPairingStateToDevice(Milestone.STARTED, macAddress)
    }

    override fun startProbe(btDevice: BluetoothDevice, callback: DiscoveryProbeCallback) {
        try {
            val adapter: PairingGfdiAdapter = PairingInitializer.adapter

            // The probe runs on the library-wide adapter from PairingInitializer, not on this
            // instance; if that adapter is not a PairingGdiAdapter, the cast throws and the catch
            // below turns it into a probe result.
            val delegateCallback = DiscoveryProbeDelegateProbeDevice1(callback, btDevice, this)
            (adapter as PairingGdiAdapter).probeDevice(btDevice.address, delegateCallback)

        } catch (e: Exception) {
            // Any exception while starting is delivered through the callback with the device
            // address instead of propagating to the caller.
            callback.onProbeResult(btDevice.address, "Failed to start probe: ${e.message}")
        }
    }

    override fun reportSetupFailure(macAddress: String, failureType: SetupFailureType, message: String?) {
        // The failure type and message are not passed on; the device only receives
        // FINISHED_WITH_FAILURE.
        sendPairingStateToDevice(Milestone.FINISHED_WITH_FAILURE, macAddress)
    }

    override fun getWorkerClass(): Class<out AbstractDeviceConnectionWorker> {
        // Reconnection work scheduled by the pairing library for this app runs in
        // DeviceReconnectionWorker.
        return DeviceReconnectionWorker::class.java
    }

    override fun retrieveGarminDeviceXml(
        macAddress: String, listener: RetrieveDeviceXmlTask.RetrieveDeviceXmlListener
    ) {
        val device: IndividualDeviceRecord? = DeviceDAO.getInstance().selectQuery.byMacAddress(macAddress)
        if (device != null) {
            if (device.garminDeviceXml == null) {
                // no device XML stored yet
                if (ForegroundListener.getInstance().isForeground) {
                    debug(
                        "GolfGdiAdapter",
                        "retrieveGarminDeviceXml: Retrieving Device XML."
                    )
                    super.retrieveGarminDeviceXml(macAddress, listener)
                } else {
                    debug(
                        "GolfGdiAdapter",
                        "retrieveGarminDeviceXml: App in background, Skipped."
                    )
                    // Storing an empty array makes the XML non-null, so a later background call
                    // for the same device takes the stored-XML branch and is then gated only by
                    // isDeviceAvailable.
                    DeviceDAO.getInstance().saveQuery.updateGarminDeviceXml(device.unitID, ByteArray(0))
                    listener.onGarminDeviceXmlRead(
                        Pair(ByteArray(0), null),
                        "Another app is currently pairing this device."
                    )
                }
            } else {
                // device XML already stored
                if (ForegroundListener.getInstance().isForeground) {
                    debug(
                        "GolfGdiAdapter",
                        "retrieveGarminDeviceXml: Retrieving Device XML."
                    )
                    super.retrieveGarminDeviceXml(macAddress, listener)
                } else {
                    // In the background with XML already stored, the read goes ahead only when no
                    // sync for this address is running; otherwise the record is left unchanged and
                    // the listener gets an empty result.
                    val isDeviceAvailable = isDeviceAvailable(macAddress)
                    if (isDeviceAvailable) {
                        debug(
                            "GolfGdiAdapter",
                            "retrieveGarminDeviceXml: Retrieving Device XML."
                        )
                        super.retrieveGarminDeviceXml(macAddress, listener)
                    } else {
                        debug(
                            "GolfGdiAdapter",
                            "retrieveGarminDeviceXml: Device is Syncing with another app, Skipped."
                        )
                        listener.onGarminDeviceXmlRead(
                            Pair(ByteArray(0), null),
                            "Another app is currently syncing with this device."
                        )
                    }
                }
            }
        } else {
            // device not in the database yet
            debug(
                "GolfGdiAdapter",
                "retrieveGarminDeviceXml: Pairing in Golf app, Retrieving Device XML."
            )
            // With no record for the address, the read always goes ahead, whether the app is in
            // the foreground or not.
            super.retrieveGarminDeviceXml(macAddress, listener)

        }
    }

    /**
     * Asks a paired device that reconnected outside a pair flow to pair again: its pairing state is
     * reported as STARTED, as after a failed pairing (notifyPairingFailed).
     */
    fun rePair(dto: DeviceInfoDTO) {
        sendPairingStateToDevice(Milestone.STARTED, dto.macAddress)
    }

    // true when no sync is in progress for the device
    fun isDeviceAvailable(macAddress: String): Boolean {
        return !GolfGDIProxy.isDeviceSyncInProgress(macAddress)
    }
}
