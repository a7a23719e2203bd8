/*
 * Manages the companion device manager associations for golf devices. It finds paired, bonded,
 * supported devices that have no association yet, submits an association request whose intent
 * sender comes back through callbacks, starts and stops presence observation, and removes one or
 * all associations. The shared state is observedAddresses, which holds upper-cased MAC strings for
 * addresses whose observation was started, so repeated start calls skip them; the stop and removal
 * paths take entries out again. Presence observation runs only at API level 37 or higher, and API
 * 33 decides between AssociationInfo calls and the older string-address calls. Failures are logged
 * and swallowed rather than thrown.
 */
package com.garmin.android.apps.golf.v3.device

import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.IntentSender
import android.os.Build
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.pairing.setup.connection.util.CdmLinkCallback
import com.garmin.pairing.setup.connection.util.CompanionDeviceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.Executor

internal object CompanionDeviceUtils {
    /**
     * Entries are upper-cased before insert and lookup, so "aa:bb" and "AA:BB" count as the same
     * address.
     */
    val observedAddresses = mutableSetOf<String>()

    /**
     * Resolved from the application context; every caller treats a null manager as a reason to do
     * nothing.
     */
    fun getCompanionDeviceManager(): CompanionDeviceManager? {
        return GarminGolfApplication.getAppContext().getSystemService(CompanionDeviceManager::class.java)
    }

    /**
     * Gates every start and stop presence-observation call in this object.
     */
    fun supportsDevicePresence(): Boolean = Build.VERSION.SDK_INT >= 37

    /**
     * Runs on the IO dispatcher because it queries the device database. It keeps paired records
     * whose product number is supported, then drops those with no MAC address, those not bonded,
     * and those already associated; what remains is returned. An empty list comes back when the
     * DAO returns null or no manager is available.
     */
    suspend fun getUnlinkedDevices(): List<DeviceDatabaseRecord> = withContext(Dispatchers.IO) {
        val allLinkedDevices = DeviceDAO.getInstance().selectQuery.retrieveAllPaired() ?: return@withContext emptyList()
        val golfDevices = allLinkedDevices.filter { GolfDeviceType.isSupportedDevice(it.productNumber) }

        val companionDeviceManager = getCompanionDeviceManager() ?: return@withContext emptyList()

        golfDevices.filter { device ->
            val mac = device.bleMacAddress ?: device.btcMacAddress ?: return@filter false
            if (!BluetoothDeviceUtils.isDeviceBonded(mac)) {
                return@filter false
            }
            // MACs are compared case-insensitively. If the association check throws, the device
            // counts as unassociated and is therefore returned as unlinked.
            val isAssociated = try {
                if (Build.VERSION.SDK_INT >= 33) {
                    companionDeviceManager.myAssociations.any { it.deviceMacAddress?.toString()?.equals(mac, ignoreCase = true) == true }
                } else {
                    @Suppress("DEPRECATION")
                    companionDeviceManager.associations.any { it.equals(mac, ignoreCase = true) }
                }
            } catch (e: Exception) {
                ScorecardShotsMapCallbacks.logError("Failed to check CDM associations: ", e.message, "CompanionDeviceUtils")
                false
            }
            !isAssociated
        }
    }

    /**
     * Starts presence observation for each existing association not yet recorded. For example, an
     * association with "aa:bb" is stored as "AA:BB", so a second call skips it.
     */
    fun startObservingAllDevices() {
        if (!supportsDevicePresence()) return
        val manager = getCompanionDeviceManager() ?: return
        try {
            // Each association has its own try, so one failure does not stop the rest; the outer
            // catch covers failures while listing associations.
            manager.myAssociations.forEach { association ->
                try {
                    association.deviceMacAddress?.let { macAddress ->
                        val macString = macAddress.toString()
                        val upperMac = macString.uppercase()
                        if (!observedAddresses.contains(upperMac)) {
                            @Suppress("DEPRECATION")
                            manager.startObservingDevicePresence(macString)
                            // Recorded only after the start call returns, so an address whose
                            // start threw can be tried again later.
                            observedAddresses.add(upperMac)
                        }
                    }
                } catch (e: Exception) {
                    com.garmin.android.apps.golf.util.error("CompanionDeviceUtils", "Failed to observe CDM device: ${e.message}")
                }
            }
        } catch (e: Exception) {
            ScorecardShotsMapCallbacks.logError("Failed to get CDM associations: ", e.message, "CompanionDeviceUtils")
        }
    }

    /**
     * Removes every association: by id on API 33 and above, otherwise by address string. Where
     * presence is supported, observation is stopped and the address leaves observedAddresses
     * before each disassociation. Each association is handled in its own try, so one failure does
     * not skip the others.
     */
    @JvmStatic
    fun disassociateAll() {
        val manager = getCompanionDeviceManager() ?: return
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                manager.myAssociations.forEach { association ->
                    try {
                        if (supportsDevicePresence()) {
                            association.deviceMacAddress?.toString()?.let {
                                @Suppress("DEPRECATION")
                                manager.stopObservingDevicePresence(it)
                                observedAddresses.remove(it.uppercase())
                            }
                        }
                        manager.disassociate(association.id)
                    } catch (e: Exception) {
                        com.garmin.android.apps.golf.util.error("CompanionDeviceUtils", "Failed to disassociate CDM device: ${e.message}")
                    }
                }
            } else {
                @Suppress("DEPRECATION")
                manager.associations.forEach { address ->
                    try {
                        if (supportsDevicePresence()) {
                            @Suppress("DEPRECATION")
                            manager.stopObservingDevicePresence(address)
                            observedAddresses.remove(address.uppercase())
                        }
                        @Suppress("DEPRECATION")
                        manager.disassociate(address)
                    } catch (e: Exception) {
                        com.garmin.android.apps.golf.util.error("CompanionDeviceUtils", "Failed to disassociate CDM device: ${e.message}")
                    }
                }
            }
        } catch (e: Exception) {
            ScorecardShotsMapCallbacks.logError("Failed to get CDM associations: ", e.message, "CompanionDeviceUtils")
        }
    }

    /**
     * Builds a single-device association request filtered to one MAC address and submits it. It
     * returns false only when the manager is unavailable and true once the request is submitted.
     * The outcome arrives later through onDeviceFound, which receives an intent sender to launch,
     * or through onFailure.
     */
    fun associateDevice(
        context: Context,
        macAddress: String,
        productNumber: String,
        onDeviceFound: (IntentSender) -> Unit,
        onFailure: () -> Unit
    ): Boolean {
        // Adapts both platform callback styles below to the two caller lambdas.
        val callback = object : CdmLinkCallback {
            override fun onLinkIntentReady(intentSender: IntentSender) {
                onDeviceFound(intentSender)
            }

            override fun onLinkFailed() {
                onFailure()
            }
        }
        val family = GolfDeviceType.fromProductNumber(productNumber)
        // True only when the product number maps to a known family that supports the watch profile
        // and does not exclude it; an unknown product gives false.
        val hasWatchProfile = family?.let { it.supportsWatchProfile && !it.excludesWatchProfile } == true

        val sdkInt = Build.VERSION.SDK_INT
        val deviceFilter = BluetoothDeviceFilter.Builder().setAddress(macAddress).build()
        val requestBuilder = AssociationRequest.Builder().addDeviceFilter(deviceFilter)
        if (sdkInt >= 31 && hasWatchProfile) {
            androidx.work.impl.utils.d.h(requestBuilder)
        }
        requestBuilder.setSingleDevice(true)
        val companionDeviceManager = context.getSystemService(CompanionDeviceManager::class.java)
        if (companionDeviceManager == null) {
            CompanionDeviceUtil.logger.warn("Unable to access CompanionDeviceManager for $macAddress")
            return false
        }
        CompanionDeviceUtil.logger.debug("Companion Device($macAddress) -> Link triggered")
        // The API 33 overload takes an executor; this one runs each callback inline on the thread
        // that delivers it, and the pending intent sender is passed to the caller.
        if (sdkInt >= 33) {
            companionDeviceManager.associate(
                requestBuilder.build(),
                Executor { it.run() },
                object : CompanionDeviceManager.Callback() {
                    override fun onAssociationPending(intentSender: IntentSender) {
                        callback.onLinkIntentReady(intentSender)
                    }

                    override fun onFailure(error: CharSequence?) {
                        callback.onLinkFailed()
                    }
                }
            )
            return true
        }
        // Below API 33 the deprecated overload is used with no Handler, and the found-device
        // intent sender is handed to the same callback.
        @Suppress("DEPRECATION")
        companionDeviceManager.associate(
            requestBuilder.build(),
            object : CompanionDeviceManager.Callback() {
                @Deprecated("Deprecated in Java")
                override fun onDeviceFound(intentSender: IntentSender) {
                    callback.onLinkIntentReady(intentSender)
                }

                override fun onFailure(error: CharSequence?) {
                    callback.onLinkFailed()
                }
            },
            null
        )
        return true
    }

    /**
     * Stops presence observation where supported, then removes every association whose MAC matches
     * case-insensitively. Errors from the removal step, including any Throwable, are logged and
     * not rethrown.
     */
    fun removeDeviceLink(macAddress: String) {
        val upperMac = macAddress.uppercase()
        // Stop observing if supported, before removing the device link
        if (supportsDevicePresence()) {
            val manager = getCompanionDeviceManager()
            if (manager != null) {
                try {
                    @Suppress("DEPRECATION")
                    manager.stopObservingDevicePresence(upperMac)
                    observedAddresses.remove(upperMac.uppercase())
                } catch (e: Exception) {
                    ScorecardShotsMapCallbacks.logError("Failed to stop observing CDM device: ", e.message, "CompanionDeviceUtils")
                }
            }
        }
        val context = GarminGolfApplication.getAppContext()
        val logger = CompanionDeviceUtil.logger
        try {
            val sdkInt = Build.VERSION.SDK_INT
            val systemService = context.getSystemService(CompanionDeviceManager::class.java)
            if (systemService != null) {
                if (sdkInt >= 33) {
                    // Every matching association is disassociated by id; the loop does not stop at
                    // the first match.
                    for (info in systemService.myAssociations) {
                        if (info.deviceMacAddress.toString().equals(upperMac, ignoreCase = true)) {
                            logger.info("Removing association for device with associationId: ${info.id}")
                            systemService.disassociate(info.id)
                        }
                    }
                } else {
                    @Suppress("DEPRECATION")
                    for (address in systemService.associations) {
                        if (address.equals(upperMac, ignoreCase = true)) {
                            logger.info("Removing association for device with MAC address: $address")
                            @Suppress("DEPRECATION")
                            systemService.disassociate(address.lowercase())
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            logger.error("Failed to remove device link for $upperMac: ${e.message}", e)
        }
    }

    /**
     * Does nothing when presence is unsupported, when the address is already recorded, or when no
     * manager exists. The duplicate check uses the upper-cased form, but the platform call
     * receives the address as given.
     */
    @JvmStatic
    fun startObservingDevice(macAddress: String) {
        if (!supportsDevicePresence()) return
        val upperMac = macAddress.uppercase()
        if (observedAddresses.contains(upperMac)) return
        val manager = getCompanionDeviceManager() ?: return
        try {
            @Suppress("DEPRECATION")
            manager.startObservingDevicePresence(macAddress)
            observedAddresses.add(upperMac)
        } catch (e: Exception) {
            ScorecardShotsMapCallbacks.logError("Failed to start observing CDM device: ", e.message, "CompanionDeviceUtils")
        }
    }
}
