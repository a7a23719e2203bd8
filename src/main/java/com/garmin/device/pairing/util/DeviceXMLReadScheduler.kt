/*
 * Keeps one repeating device XML read per connected device address. Each read is started when the
 * device connects and cancelled when it disconnects, tracked through the scheduledReads map. All
 * reads and their follow-up dispatches run on one single-thread scheduled executor, so they never
 * overlap. A run reads only while the pairing data cache is disabled and the device is available,
 * and it skips the BLE link of a dual-connection device. A successful read schedules a
 * DispatchRunnable with the returned key and the profile, and devices with a persistent XML cache
 * are never scheduled.
 */
package com.garmin.device.pairing.util

import com.garmin.android.apps.golf.deviceInteraction.DefaultPairingDataDelegate
import com.garmin.android.apps.golf.deviceInteraction.GolfGdiAdapter
import com.garmin.android.deviceinterface.connection.ConnectionEvent
import com.garmin.android.deviceinterface.connection.DisconnectionEvent
import com.garmin.android.lib.base.DispatchRunnable
import com.garmin.device.filetransfer.core.agent.xml.DeviceXmlReadAgent
import com.garmin.device.pairing.initializer.PairingConnectivityCallback
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.operations.RetrieveDeviceXmlTask
import org.slf4j.LoggerFactory
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Schedules a device XML read every 24 hours for connected devices.
 * This will allow us to learn about changes the host device makes to its settings
 *
 * NOTE: Devices configured for Sync 2.0 are skipped, their changes are read automatically.
 */
class DeviceXMLReadScheduler : PairingConnectivityCallback {

    private val executor = Executors.newScheduledThreadPool(1)
    /**
     * Keyed by MAC address; an entry exists only between a connect that scheduled a read and the
     * matching disconnect.
     */
    private val scheduledReads = HashMap<String, ScheduledFuture<*>>()
    private inner class DeviceXMLRunnable (private val macAddress: String) : Runnable {
        override fun run() {
            val adapter = PairingInitializer.adapter
            // Both conditions must hold. Otherwise this run is skipped while the schedule keeps
            // going, so the next try comes a full 24 hours later.
            if ((PairingInitializer.dataCallback as DefaultPairingDataDelegate).isCacheEnabled().not() &&
                (adapter as GolfGdiAdapter).isDeviceAvailable(macAddress)
            ) {
                val profile = adapter.getDeviceProfile(macAddress)
                // Connection type 1 is the BLE link
                if (profile != null && profile.isDualBluetoothConnection &&
                                profile.connectionType == 1) {
                    logger.debug("Skipping retrieveGarminDeviceXml for BLE link (${profile.macAddress}) of dual pairing ${profile.deviceName}")
                } else {
                    logger.info("retrieveGarminDeviceXml")
                    adapter.retrieveGarminDeviceXml(macAddress,
                        object : RetrieveDeviceXmlTask.RetrieveDeviceXmlListener {
                            // A null key marks a failed read: nothing is dispatched, and only the
                            // log records the failure.
                            override fun onGarminDeviceXmlRead(paramKey: Pair<ByteArray, UUID?>?, paramStr: String?) {
                                logger.info("retrieveGarminDeviceXml complete. success:${paramKey != null}")
                                if (paramKey != null) {
                                    val runnable = DispatchRunnable(
                                        15,
                                        paramKey, profile
                                    )
                                    // With zero delay, the dispatch is queued on the same single
                                    // thread behind any task already waiting, instead of running
                                    // inside the read callback.
                                    executor.schedule(runnable, 0, TimeUnit.SECONDS)
                                }
                            }
                        })
                }
            } else {
                logger.warn("User is pairing a device or sync is in progress. Skipped.")
            }
        }
    }

    override fun onDeviceConnected(details: ConnectionEvent) {
        val macAddress = details.profile.macAddress

        details.profile.let { profile ->
            if (DeviceXmlReadAgent.isCachePersistent(profile.connectionId)) {
                logger.debug("Skip device XML update for Sync 2.0 configured device $macAddress. Changes will be detected/read automatically")
            } else {
                // Run DeviceXMLRunnable for the macAddress after an hour, then every 24 hours
                val future = executor.scheduleAtFixedRate(
                    DeviceXMLRunnable(macAddress), 60,
                    24 * 60, TimeUnit.MINUTES
                )
                scheduledReads[macAddress] = future
            }
        }
    }

    override fun onDeviceDisconnected(details: DisconnectionEvent) {
        val profile = details.profile
        val macAddress = profile.macAddress
        // cancel(false) stops future runs without interrupting a read already under way. A
        // dispatch already queued is a separate task and is not cancelled.
        scheduledReads[macAddress]?.cancel(false)
        scheduledReads.remove(profile.macAddress)
    }

    override fun onPasskeyRequired(macAddress: String, bleFlag: Int) {
        // no-op
    }

    companion object {
        internal val logger = LoggerFactory.getLogger("PAIR#DeviceXMLReadScheduler")
    }
}
