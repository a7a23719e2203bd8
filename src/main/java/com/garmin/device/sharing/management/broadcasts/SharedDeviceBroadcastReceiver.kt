/*
 * Receives the cross-app device-paired and device-removed broadcasts, filters them by sender
 * package and product number, and forwards the survivors to the configuration delegate. onReceive
 * reads the unit id, product number and source package extras. It drops broadcasts from apps
 * missing from garminApps (unless ALL is listed) or listed in excludedGarminApps, then routes them
 * by action. A removal must pass a per-unit two-second duplicate check; onDeviceRemoved then
 * deletes matching local devices on the IO dispatcher and calls config.onDeviceRemoved on Main.
 * register and unregister share a flag so repeated register calls do not register the receiver
 * twice.
 */
package com.garmin.device.sharing.management.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.LongSparseArray
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import com.garmin.android.deviceinterface.utils.BroadcastUtil
import com.garmin.device.sharing.management.SharedDeviceManager
import com.garmin.device.sharing.management.SharedDevicesConstants
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Broadcast receiver for inter device sharing notifications.
 * Uses [SharedDeviceManager] to know if the message should be processed or not.
 * Broadcasts are only handled when they come from a registered and not excluded Garmin App.
 */
internal class SharedDeviceBroadcastReceiver(
    private val context: Context,
    private val sharedDeviceManager: SharedDeviceManager,
    private val config: SharedDeviceManager.ConfigurationDelegate,
    private val packageName: String = context.packageName
) : BroadcastReceiver() {

    private val logger: Logger by lazy { LoggerFactory.getLogger(SharedDevicesConstants.createLoggerName("OtherAppBroadcastReceiver")) }
    /**
     * SupervisorJob keeps one failed removal coroutine from cancelling the scope, so later
     * removals still run.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + CoroutineName("DM#Receiver"))

    /**
     * Maps unit id to the millisecond time of the last accepted removal; it is only touched inside
     * synchronized blocks.
     */
    private val deviceRemovalTracker = LongSparseArray<Long>()

    private var isReceiverGlobalRegistered = false

    @MainThread
    private fun onDeviceRemoved(unitId: Long, productNumber: String, fromOtherApp: Boolean) {
        // Unlike addition, an empty product number passes here, so a removal broadcast without a
        // product number still deletes local copies.
        if (productNumber.isNotEmpty() && !SharedDeviceManager.isSupportedDevice(config.deviceProductNumbers, productNumber)) {
            logger.trace("ignoring ACTION_DEVICE_REMOVED for product number [$productNumber] from broadcast")
            return
        }
        coroutineScope.launch(Dispatchers.IO) {
            val nonGCDevicesToRemove = HashSet<SharedDeviceInfo>().apply {
                with(config.getFilteredLocalDevices().filter { it.unitID == unitId }) {
                    addAll(this)
                }
            }
            // A removal from another app for a unit with no local copy ends silently; a removal
            // from this app always reaches the callback, even with nothing deleted.
            if (fromOtherApp && nonGCDevicesToRemove.isEmpty()) {
                logger.debug("ignoring ACTION_DEVICE_REMOVED for unknown device $unitId")
                return@launch
            }
            nonGCDevicesToRemove.forEach {
                config.localDeviceDelegate.deleteNonGcDevice(it)
            }

            // Runs after every deletion above has finished, and hands the callback back to the
            // main thread.
            launch(Dispatchers.Main) {
                config.onDeviceRemoved(unitId, productNumber, fromOtherApp)
            }
        }
    }

    /**
     * Notify the application about the new device if it is supported
     * @param fromOtherApp true if the broadcast was received from another Garmin App (e.g. Fitness or Golf), otherwise false
     */
    @MainThread
    private fun onNewDeviceAdded(unitId: Long, productNumber: String, fromOtherApp: Boolean) {
        // Additions need a non-empty, supported product number, because the "" produced for a
        // missing extra cannot be checked.
        if (productNumber.isEmpty() || !SharedDeviceManager.isSupportedDevice(config.deviceProductNumbers, productNumber)) {
            logger.trace("ignoring onNewDeviceAdded for product number [$productNumber]")
            return
        }
        config.onNewDeviceAdded(unitId, productNumber, fromOtherApp)
    }

    /**
     * Android.content.Receiver callback.
     * Implements:
     *  ACTION_NEW_DEVICE_PAIRED - to notify the application about a new device paired by the other app
     *  ACTION_DEVICE_REMOVED - to delete the local copies of a removed device and notify the application
     */
    @MainThread
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        val unitId = intent.getLongExtra(SharedDeviceBroadcastUtil.EXTRA_UNIT_ID, -1)
        // A missing unit id extra reads as -1, so broadcasts without it, or with zero or a
        // negative id, are ignored.
        if (unitId > 0) {
            val sourcePackageName = intent.getStringExtra(SharedDeviceBroadcastUtil.EXTRA_SOURCE_PACKAGE)

            // This step runs before the sender filters, so removals sent by this package drop the
            // device from the manager even when this package is unregistered or excluded.
            if (intent.action == SharedDeviceBroadcastUtil.ACTION_DEVICE_REMOVED && context?.packageName == sourcePackageName) {
                logger.debug("dropping $unitId from knownDevices list triggered by [$sourcePackageName]")
                sharedDeviceManager.removeDevice(unitId)
            }

            // Listing ALL turns off only the registration check; the exclusion check below still
            // applies.
            if(!config.garminApps.contains(GarminAppDefinitions.ALL)) {
                if (config.garminApps.none { it.packageName == sourcePackageName}) {
                    logger.debug("ignoring ${intent.action} from unregistered app [$sourcePackageName]")
                    return
                }
            }
            if (config.excludedGarminApps.any { it.packageName == sourcePackageName }) {
                logger.debug("ignoring ${intent.action} from specifically excluded app [$sourcePackageName]")
                return
            }
            // A missing or non-positive extra becomes "", so 0 gives "" and 3290 gives "3290".
            val productNumber = intent.getIntExtra(SharedDeviceBroadcastUtil.EXTRA_PRODUCT_NUMBER, 0).let {
                if (it > 0) it.toString() else ""
            }
            when (intent.action) {
                SharedDeviceBroadcastUtil.ACTION_NEW_DEVICE_PAIRED -> {
                    logger.debug("ACTION_NEW_DEVICE_PAIRED")
                    // Compares against the package of the Context passed to onReceive, while the
                    // removal branch uses the packageName constructor parameter.
                    onNewDeviceAdded(unitId, productNumber, sourcePackageName != context?.packageName)
                }
                SharedDeviceBroadcastUtil.ACTION_DEVICE_REMOVED -> {

                    synchronized(deviceRemovalTracker) {
                        val lastProcessedTimestamp = deviceRemovalTracker[unitId] ?: 0L
                        val currentTimestamp = System.currentTimeMillis()
                        // Example: a removal accepted at 10000 ms drops a repeat at 11500 (12000 >
                        // 11500) but accepts one at 12000. An unseen unit reads as 0, so its first
                        // removal passes.
                        if (lastProcessedTimestamp + DUPLICATE_REMOVE_DELAY > currentTimestamp) {
                            logger.trace("ignoring duplicate broadcast ${intent.action} for [$unitId]")
                            return
                        }
                        deviceRemovalTracker.put(unitId, currentTimestamp)
                    }

                    logger.debug("ACTION_DEVICE_REMOVED")
                    onDeviceRemoved(unitId, productNumber, sourcePackageName != packageName)
                }
            }
        }
    }

    /**
     * Register this instance of Receiver to listen for the supported inter Garmin App Broadcasts
     * so that the library is notified when a new device shows up
     *
     */
    fun register() {
        if (!isReceiverGlobalRegistered) {
            val intentFilter = IntentFilter()
            for (action in SUPPORTED_BROADCASTS) {
                intentFilter.addAction(action)
            }
            // Exported so that other apps can deliver, but only senders holding the permission
            // from BroadcastUtil; a null scheduler delivers on the main thread, matching the
            // @MainThread handlers.
            ContextCompat.registerReceiver(
                context,
                this,
                intentFilter,
                BroadcastUtil.getReceivePermission(context),
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
            // The flag is set only after registerReceiver returns, so a throwing registration
            // leaves it false.
            isReceiverGlobalRegistered = true
        }
    }

    fun unregister() {
        if (isReceiverGlobalRegistered) {
            try {
                context.unregisterReceiver(this)
            } catch (ex: IllegalArgumentException) {
                // Thrown when the receiver is not currently registered with this context.
                logger.error("somewhere registration is lost", ex)
            } finally {
                // Cleared even when unregistering failed, so the next register call registers
                // again.
                isReceiverGlobalRegistered = false
            }
        }
    }

    companion object {
        /**
         * Milliseconds, compared with System.currentTimeMillis in onReceive.
         */
        const val DUPLICATE_REMOVE_DELAY = 2000

        private val SUPPORTED_BROADCASTS = setOf(
            SharedDeviceBroadcastUtil.ACTION_NEW_DEVICE_PAIRED,
            SharedDeviceBroadcastUtil.ACTION_DEVICE_REMOVED
        )
    }
}
