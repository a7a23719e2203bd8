/*
 * Runs the reconnect handshake for a device that is already known: it logs the start, configures
 * permissions, saves the device, and reads the cached device XML to decide whether fresh XML must
 * be fetched. completeHandshake is called right after the XML request is issued, without waiting
 * for the listener, so saving the XML and the firmware check can happen after the handshake is
 * reported. Fetched XML goes from readGarminDeviceXml through onGarminDeviceXmlRead to
 * saveGarminDeviceXml and then checkForFirmwareUpdate. initialize must run before
 * handleHandshakeCompleted because the firmware check reads the delegate it stores.
 */
package com.garmin.device.pairing.setup

import android.content.Context

import com.garmin.device.pairing.GdiConnectionData
import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.garmin.device.pairing.nonsetup.AbstractNonSetupHandshakeStrategy
import com.garmin.device.pairing.nonsetup.ReconnectionTracker
import com.garmin.device.pairing.nonsetup.callbacks.NonSetupHandshakeDelegate
import com.garmin.device.pairing.setup.operations.ConfigurePermissionsTask
import com.garmin.device.pairing.setup.operations.RetrieveDeviceXmlTask
import com.garmin.device.pairing.util.DeviceXmlUtil

import java.util.UUID

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BtcDeviceNonSetupStrategy : AbstractNonSetupHandshakeStrategy(TAG) {
    companion object {
        private const val TAG = "BtcNonSetupStrategy"
        private val LOGGER: Logger = LoggerFactory.getLogger("PAIR#$TAG")
    }

    /**
     * Set only by initialize; as a lateinit property, reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mNonSetupDelegate: NonSetupHandshakeDelegate

    /**
     * Empty XML aborts before the delegate is consulted. Otherwise the delegate decides by unit
     * id, and a yes sends the request through PairingInitializer.serverDelegate, which must be a
     * PairingRetrofitServerDelegate or the cast throws ClassCastException.
     */
    private fun checkForFirmwareUpdate(device: DeviceInfoDTO, deviceXMLBytes: ByteArray) {
        if (deviceXMLBytes.isEmpty()) {
            LOGGER.error("checkForFirmwareUpdate: missing required device information (${device.unitId}), aborting")
            return
        }
        LOGGER.debug("checkForFirmwareUpdate(${device.unitId})")

        if (mNonSetupDelegate.shouldCheckFirmwareUpdate(device.unitId)) {
            (PairingInitializer.serverDelegate as PairingRetrofitServerDelegate).checkForFirmwareUpdate(
                GdiConnectionData(device, deviceXMLBytes),
                object : PairingServerDelegate.PairingServerCallback<String?> {
                    // The result string is ignored; any completion counts as passed and forwards
                    // the same device and XML bytes to the delegate.
                    override fun onComplete(result: String?) {
                        mNonSetupDelegate.onFirmwareUpdateCheckPassed(device, deviceXMLBytes)
                        LOGGER.debug("checkForFirmwareUpdate: onSucceed")
                    }

                    // Failures are only logged, with the failure type name for a PairingException
                    // and the message otherwise; the delegate receives no callback on this path.
                    override fun onFailure(e: Throwable) {
                        if (e is PairingException) {
                            val pairingException: PairingException = e
                            LOGGER.error("checkForFirmwareUpdate: onFail: [" + pairingException.failureType.name + "]")
                        } else {
                            LOGGER.error("checkForFirmwareUpdate: onFail: [" + e.message + "]")
                        }
                    }
                }
            )
        } else {
            LOGGER.debug("checkForFirmwareUpdate skipped")
        }
    }

    /**
     * Runs only for a non-null device whose productNumber is above zero. Options are looked up by
     * the product number as a string, and the task's run() is called directly, so it starts before
     * saveDeviceToLocalDB in handleHandshakeCompleted.
     */
    private fun configurePermission(deviceInfoDTO: DeviceInfoDTO?) {
        if (deviceInfoDTO != null && deviceInfoDTO.productNumber > 0) {
            val options = PairingInitializer.dataCallback.getHandshakeOptions(
                deviceInfoDTO.productNumber.toString(),
                false
            )
            ConfigurePermissionsTask(deviceInfoDTO, options).run()
        }
    }

    /**
     * Null and empty byte arrays are both treated as failure and only logged. Non-empty XML is
     * saved before the firmware check, so the database holds it even when the check is skipped or
     * fails.
     */
    private fun onGarminDeviceXmlRead(device: DeviceInfoDTO, deviceXMLBytes: ByteArray?, failureReason: String? = null) {
        if (deviceXMLBytes != null && deviceXMLBytes.isNotEmpty()) {
            LOGGER.info("onGarminDeviceXmlRead(${device.unitId}-${device.macAddress})")
            saveGarminDeviceXml(device, deviceXMLBytes)
            checkForFirmwareUpdate(device, deviceXMLBytes)
        } else {
            LOGGER.error("onGarminDeviceXmlRead(${device.unitId}-${device.macAddress}) failure: $failureReason")
        }
    }

    /**
     * A connectionType of 2 gets the BTC label; every other value is logged as a dual-pairing BLE
     * reconnect.
     */
    private fun onStrategyComplete(device: DeviceInfoDTO) {
        if (device.connectionType == 2) {
            LOGGER.info("***** BTC RECONNECT COMPLETE ***** " + device.macAddress)
        } else {
            LOGGER.info("***** DUAL PAIRING BLE RECONNECT COMPLETE ***** " + device.macAddress)
        }
    }

    /**
     * Requests XML by MAC address. The listener keeps only the bytes from the returned pair and
     * drops the UUID, so a null pair reaches the handler as null bytes.
     */
    private fun readGarminDeviceXml(device: DeviceInfoDTO) {
        LOGGER.debug("readGarminDeviceXml(${device.macAddress})")
        PairingInitializer.adapter.retrieveGarminDeviceXml(
            device.macAddress,
            object : RetrieveDeviceXmlTask.RetrieveDeviceXmlListener {
                override fun onGarminDeviceXmlRead(deviceXML: Pair<ByteArray, UUID?>?, failureReason: String?) {
                    val xml: ByteArray? = deviceXML?.first
                    // The qualified this targets the strategy's own handler, not the listener
                    // method with the same name.
                    this@BtcDeviceNonSetupStrategy.onGarminDeviceXmlRead(device, xml, failureReason)
                }
            }
        )
    }

    /**
     * Stores the XML bytes as the device's settings through the database delegate.
     */
    private fun saveGarminDeviceXml(device: DeviceInfoDTO, deviceXMLBytes: ByteArray) {
        LOGGER.debug("saveGarminDeviceXml")
        PairingInitializer.databaseDelegate.saveDeviceSettings(device, deviceXMLBytes)
    }

    /**
     * Records false for this MAC in ReconnectionTracker before any other step. The cached XML is
     * read after the device is saved. needsFirmwareUpdate receives null when nothing is cached,
     * because getCachedXml's pair is unwrapped with a safe call.
     */
    override fun handleHandshakeCompleted(context: Context, device: DeviceInfoDTO) {
        ReconnectionTracker.reconnectStatusByMac.put(device.macAddress, false)
        // Reconnect preamble
        if (device.connectionType == 2) {
            LOGGER.info("***** BTC RECONNECT START ***** " + device.macAddress)
        } else {
            LOGGER.info("***** DUAL PAIRING BLE RECONNECT START ***** " + device.macAddress)
        }

        configurePermission(device)
        saveDeviceToLocalDB(device)

        val currentDeviceXmlVersion =
            PairingInitializer.databaseDelegate.getCachedXml(device)
        val cachedDeviceXml: ByteArray? = currentDeviceXmlVersion?.first

        // Download device XML only if there is a firmware update
        if (DeviceXmlUtil.needsFirmwareUpdate(device, cachedDeviceXml)) {
            LOGGER.debug("Device firmware version is greater than the cached XML firmware version... requesting device XML download.")
            readGarminDeviceXml(device)
        }
        // Runs whether or not an XML read was started, and is always passed true.
        completeHandshake(device, true)
        onStrategyComplete(device)
    }

    /**
     * The handshake options are not kept; only the delegate is stored.
     */
    override fun initialize(handshakeOptions: HandshakeOptions, delegate: NonSetupHandshakeDelegate) {
        this.mNonSetupDelegate = delegate
    }

    /**
     * A read failure reuses the normal handler with null bytes and a null reason, so it only logs
     * an error; the context is not used.
     */
    override fun onGarminDeviceXmlReadFailure(context: Context?, device: DeviceInfoDTO) {
        onGarminDeviceXmlRead(device, null, null)
    }
}
