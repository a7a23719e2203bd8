/*
 * Receives connection callbacks from GDI, records each unit's latest profile and connected flag,
 * and re-broadcasts every connect, failure and disconnect as an intent carrying the profile, MAC
 * address and unit id. On connect it also notifies DeviceManager, handles beacon tracking, and
 * works out the unit's NFC support from its MultiLink service list. That NFC result is added to
 * the list held by DevicePasscodeStatusManager, and disconnects are passed on to that same
 * manager. A single shared instance is reached through getInstance.
 */
package com.garmin.android.apps.golf.deviceInteraction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.util.FindMyGearUtil
import com.garmin.android.apps.golf.util.NotificationUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.deviceinterface.connection.ConnectionCallback
import com.garmin.android.deviceinterface.connection.ConnectionEvent
import com.garmin.android.deviceinterface.connection.ConnectionFailureEvent
import com.garmin.android.deviceinterface.connection.DisconnectionEvent
import com.garmin.android.deviceinterface.utils.BroadcastUtil
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.multilink.MultiLinkCommunicator
import org.slf4j.LoggerFactory

/**
 * GDI uses this class to notify the app of connection status changes of the devices,
 * which are re-broadcast to the rest of the app.
 */
class DeviceConnectionManager : ConnectionCallback {
    /**
     * Keyed by unit id, holding the last profile seen and whether it is connected; insertion order
     * follows the first connection of each unit, and disconnects only update units already present
     * here.
     */
    val connectionStates = LinkedHashMap<Long, Pair<DeviceProfile, Boolean>>()

    var initialized = false

    override fun onDeviceConnected(details: ConnectionEvent) {

        val profile = details.profile

        connectionStates[profile.unitId] = Pair(profile, true)

        // let DeviceManager know the device is connected
        DeviceManager.instance.sendPairingState2(profile.macAddress)
        // The product number is compared as a string, so a beacon device restarts tracking and
        // clears the out-of-range notification only when the stored flag says one is showing.
        if (GolfDeviceType.isBeaconDevice(profile.productNumber.toString())) {
            FindMyGearUtil.getInstance().startTrackingBeacon(false)
            if (PreferencesCacheHelper.isBooleanPrefSet(
                    R.string.pref_key_beacon_out_of_range_notification_showing,
                    "beacon_notification_"
                )) {
                NotificationUtil.cancelDeviceOutOfRange(GarminGolfApplication.getAppContext(), false)
            }
        }

        // The same three extras are built again on disconnect, so receivers can read both events
        // with one set of keys.
        val deviceConnected = Bundle()
        deviceConnected.putParcelable("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_PROFILE", profile)
        deviceConnected.putString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", profile.macAddress)
        deviceConnected.putLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", profile.unitId)
        BroadcastUtil.sendPermissionBroadcast(
            "com.garmin.android.gdi.DEVICE_CONNECTED",
            deviceConnected,
            DeviceConnectionManager::class.java.simpleName,
            GarminGolfApplication.getAppContext()
        )

        // An entry is added only when no pair for this unit id exists yet, so reconnecting keeps
        // the state already in the list instead of adding a duplicate.
        val passcodeStatusList = DevicePasscodeStatusManager.deviceNfcSupportStates
        val existingUnitId = passcodeStatusList.any { it.first == profile.unitId }

        // Only set the supported state for the device if not currently in list.
        if (!existingUnitId) {
            // NFC needs service id 2 to be offered with a revision of 1 or higher
            val nfcService =
                Gdi.requireInstance().getCapability(profile.macAddress, MultiLinkCommunicator::class.java)
                    ?.info
                    ?.let {
                        // A service list present but lacking id 2 gives NOT_SUPPORTED; a list
                        // containing 2, or no list at all, falls through to the revision check of
                        // service 2.
                        it.supportedServiceIds?.takeIf { supportedService -> !supportedService.contains(2) }
                            ?.let {
                                DevicePasscodeStatusManager.NfcSupportState.NOT_SUPPORTED
                            } ?: run {
                            // The revision of service 2 decides: revision 1 or higher gives
                            // SUPPORTED, revision 0 gives the version-too-low state, and no
                            // revision entry also gives the version-too-low state. For example,
                            // ids [1, 2] with revisions {2: 0} ends as version too low.
                            it.serviceRevisions?.get(2)?.let { nfcRevision ->
                                if (nfcRevision >= 1) {
                                    DevicePasscodeStatusManager.NfcSupportState.SUPPORTED
                                } else {
                                    DevicePasscodeStatusManager.NfcSupportState.NOT_SUPPORTED_NFC_SERVICE_VERSION_TOO_LOW
                                }
                            } ?: kotlin.run {
                                DevicePasscodeStatusManager.NfcSupportState.NOT_SUPPORTED_NFC_SERVICE_VERSION_TOO_LOW
                            }
                        }
                    } ?: run {
                    // Reached when there is no MultiLink capability or no info for this MAC
                    // address.
                    DevicePasscodeStatusManager.NfcSupportState.NOT_SUPPORTED
                }

            debug(TAG, "onDeviceConnected: unitId: ${profile.unitId}, NFC support state: $nfcService")
            DevicePasscodeStatusManager.deviceNfcSupportStates.add(
                Pair(
                    profile.unitId,
                    nfcService
                )
            )
        }
    }

    /**
     * Picks one action per failure and sends it with the MAC address and the failure code's name.
     */
    override fun onDeviceConnectingFailure(details: ConnectionFailureEvent) {

        val deviceConnectionFailed = Bundle()
        deviceConnectionFailed.putString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", details.macAddress)
        deviceConnectionFailed.putString("com.garmin.android.gdi.EXTRA_FAILURE_CODE", details.failureCode.name)

        val action: String
        // Timeout is checked first, so a failure that is both a timeout and recoverable is
        // broadcast as a timeout.
        if (details.isTimeout()) {
            action = "com.garmin.android.gdi.DEVICE_CONNECTION_TIMEOUT"
        } else if (details.isRecoverable()) {
            action = "com.garmin.android.gdi.DEVICE_BAD_BLUETOOTH_LE_STATE"
        } else {
            action = "com.garmin.android.gdi.DEVICE_CONNECTION_FAILURE"
        }
        BroadcastUtil.sendPermissionBroadcast(
            action,
            deviceConnectionFailed,
            DeviceConnectionManager::class.java.simpleName,
            GarminGolfApplication.getAppContext()
        )
    }

    override fun onDeviceDisconnected(details: DisconnectionEvent) {
        val profile = details.profile

        // A unit never seen connected is not added here on disconnect.
        if (connectionStates.containsKey(profile.unitId)) {
            connectionStates[profile.unitId] = Pair(profile, false)
        }

        val deviceDisconnected = Bundle()
        deviceDisconnected.putParcelable("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_PROFILE", profile)
        deviceDisconnected.putString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", profile.macAddress)
        deviceDisconnected.putLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", profile.unitId)
        // The GATT status is added only to the disconnect broadcast.
        deviceDisconnected.putInt("com.garmin.android.gdi.EXTRA_GATT_STATUS_VALUE", details.gattStatus)

        // broadcast locally and globally, the global one restricted by the broadcast permission
        val action = "com.garmin.android.gdi.DEVICE_DISCONNECTED"
        val tag = DeviceConnectionManager::class.java.simpleName
        val context: Context? = GarminGolfApplication.getAppContext()
        // The intent is limited to this app's package; it is delivered once through
        // LocalBroadcastManager and once as a system broadcast guarded by the receive permission.
        if (context != null && !TextUtils.isEmpty(action)) {
            val intent = Intent(action)
            intent.putExtras(deviceDisconnected)
            intent.setPackage(context.packageName)
            LoggerFactory.getLogger(if (TextUtils.isEmpty(tag)) "GDI#BroadcastUtil" else tag)
                .debug("Local & global broadcasting ${intent.action} ${intent.extras}")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            context.sendBroadcast(intent, BroadcastUtil.getReceivePermission(context))
        }

        // Runs after both broadcasts, so receivers get the event before the passcode manager
        // handles the disconnect.
        DevicePasscodeStatusManager.onDeviceDisconnected(profile.unitId)
    }

    companion object {
        private const val TAG = "DeviceConnectionManager"

        /**
         * Volatile makes the assignment visible to other threads. Built on the first getInstance
         * call, under the companion's lock.
         */
        @Volatile
        private var instance: DeviceConnectionManager? = null

        /**
         * Double-checked locking: the first read skips the lock once built, and the second read
         * inside the lock stops two threads from each creating an instance.
         */
        @JvmStatic
        fun getInstance(): DeviceConnectionManager =
            instance ?: synchronized(this) { instance ?: DeviceConnectionManager().also { instance = it } }
    }

}
