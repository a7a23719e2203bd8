/*
 * Builds the view-model factory for the passcode screen from the activity's launch intent, with
 * the branch chosen by an integer mode. Mode 0 reads the device unit id, flow name and analytics
 * source number from intent extras. It pairs them with the cached signed-in profile id and the
 * authentication environment name, and wires an NFC repository that reports to the status manager.
 * Any other mode shows a short error toast and returns Unit instead of a factory.
 */
package com.garmin.android.apps.golf.ui.activities.settings

import android.widget.Toast
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager
import com.garmin.android.device.passcode.data.DevicePasscodeSource
import com.garmin.android.device.passcode.data.NfcDevicePasscodeRepository
import com.garmin.android.device.passcode.data.model.DevicePasscodeOwnerData
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModelFactory
import com.garmin.android.device.passcode.presentation.model.DevicePasscodeFlow
import com.garmin.android.library.mobileauth.AuthenticationHelper

class DevicePasscodeViewModelProvider(
    private val activity: DevicePasscodeActivity,
    private val mode: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> {

                // A null intent and a missing extra both give unit id 0, which reaches the
                // repository unchanged.
                val intentTargetId = activity.intent?.getLongExtra("EXTRA_DEVICE_UNIT_ID", 0L) ?: 0L
                val intentFlow = activity.intent?.getStringExtra("EXTRA_DEVICE_PASSCODE_FLOW")
                // Names must match exactly, so a null or unknown flow name falls back to
                // SET_PASSCODE.
                val flow = DevicePasscodeFlow.entries.find { it.name == intentFlow } ?: DevicePasscodeFlow.SET_PASSCODE
                val ownerId = UserBizMgr.getSignedInUserProfileIDFromCache()
                val environment = AuthenticationHelper.getEnvironment().name
                val ownerData = DevicePasscodeOwnerData(ownerId, environment)
                val analyticsSourceNumber = activity.intent?.getIntExtra("EXTRA_DEVICE_PASSCODE_SOURCE", DevicePasscodeSource.DEVICE_SETTINGS.protoValue)
                // Matched by protoValue; a null intent or an unmatched number gives
                // DEVICE_SETTINGS.
                val analyticsSource = DevicePasscodeSource.entries.find { analyticsSourceNumber != null && it.protoValue == analyticsSourceNumber } ?: DevicePasscodeSource.DEVICE_SETTINGS

                return DevicePasscodeViewModelFactory(
                    devicePasscodeFlow = flow,
                    devicePasscodeOwnerData = ownerData,
                    devicePasscodeSource = analyticsSource,
                    devicePasscodeRepository = NfcDevicePasscodeRepository(deviceUnitId = intentTargetId, callback = DevicePasscodeStatusManager)
                )
            }
        }

        // Only reached when mode is not 0, since that branch returns.
        Toast.makeText(
            activity,
            R.string.txt_error_occurred,
            Toast.LENGTH_SHORT
        ).show()

        return Unit
    }
}
