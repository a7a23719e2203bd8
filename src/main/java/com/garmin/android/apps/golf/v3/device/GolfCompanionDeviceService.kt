/*
 * Receives the system's companion device presence callbacks and only logs each appearance and
 * disappearance at warning level with the device address. The service needs API 31, the
 * AssociationInfo overloads need API 33, and the string-address overloads handle the older
 * callback form.
 */
package com.garmin.android.apps.golf.v3.device

import android.companion.AssociationInfo
import android.companion.CompanionDeviceService
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.S)
class GolfCompanionDeviceService : CompanionDeviceService() {

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onDeviceAppeared(associationInfo: AssociationInfo) {
        // Super runs first so the base service behavior happens before the log line.
        super.onDeviceAppeared(associationInfo)
        Log.w(TAG, "${LOG_PREFIX_APPEARED}${associationInfo.deviceMacAddress}")
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onDeviceDisappeared(associationInfo: AssociationInfo) {
        super.onDeviceDisappeared(associationInfo)
        Log.w(TAG, "${LOG_PREFIX_DISAPPEARED}${associationInfo.deviceMacAddress}")
    }

    // Legacy API overrides for previous Android versions
    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onDeviceAppeared(address: String) {
        super.onDeviceAppeared(address)
        Log.w(TAG, "${LOG_PREFIX_APPEARED_LEGACY}$address")
    }

    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onDeviceDisappeared(address: String) {
        super.onDeviceDisappeared(address)
        Log.w(TAG, "${LOG_PREFIX_DISAPPEARED_LEGACY}$address")
    }

    /**
     * The separate prefixes show in the log which overload fired and whether the device appeared
     * or disappeared.
     */
    companion object {
        private const val TAG = "GolfCompanionDeviceService"
        private const val LOG_PREFIX_APPEARED = "OnDeviceAppeared: "
        private const val LOG_PREFIX_APPEARED_LEGACY = "OnDeviceAppeared Legacy: "
        private const val LOG_PREFIX_DISAPPEARED = "OnDeviceDisappeared: "
        private const val LOG_PREFIX_DISAPPEARED_LEGACY = "OnDeviceDisappeared Legacy: "
    }
}
