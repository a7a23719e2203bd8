/*
 * Builds a DevicePasscodeViewModel for ViewModelProvider from the flow, owner data, source and
 * repository given to the factory. Each create call passes these same four objects to a new view
 * model. Any unrelated class is rejected with an exception.
 */
package com.garmin.android.device.passcode.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.device.passcode.data.DevicePasscodeSource
import com.garmin.android.device.passcode.data.NfcDevicePasscodeRepository
import com.garmin.android.device.passcode.data.model.DevicePasscodeOwnerData
import com.garmin.android.device.passcode.presentation.model.DevicePasscodeFlow

class DevicePasscodeViewModelFactory(
    private val devicePasscodeFlow: DevicePasscodeFlow,
    private val devicePasscodeOwnerData: DevicePasscodeOwnerData,
    private val devicePasscodeSource: DevicePasscodeSource,
    private val devicePasscodeRepository: NfcDevicePasscodeRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts DevicePasscodeViewModel and any of its supertypes, such as
        // ViewModel, so the unchecked cast to T below cannot fail at runtime.
        if (modelClass.isAssignableFrom(DevicePasscodeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DevicePasscodeViewModel(
                devicePasscodeFlow,
                devicePasscodeOwnerData,
                devicePasscodeSource,
                devicePasscodeRepository
            ) as T
        } else {
            // Thrown when the provider asks for a class this factory cannot build.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
