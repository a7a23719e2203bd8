/*
 * Filters a device list down to primary activity trackers and drops those whose part number
 * contains the current device's part number. It then reports through the tracker interface whether
 * any others remain. A BizOperation delivers the list to the listener's onResults. If others
 * remain, it calls setTrackerEnabled(true), and also onWellnessDeviceFound with the current part
 * number when the current device has the WELLNESS category. Otherwise it calls
 * setTrackerEnabled(false).
 */
package com.garmin.android.apps.golf.deviceInteraction

import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.device.pairing.devices.DeviceDTO

/**
 * Helper class that receives all available devices, compares them with the currently
 * connected tracker and calls the interface method accordingly.
 *
 * @param mTrackerInterface The interface notified about other primary activity trackers.
 * @param mDeviceDTO currently connected ActivityTracker.
 */
class PrimaryActivityTrackerSetupHelper (mTrackerInterface: PrimaryActivityTrackerSetupHelper.ActivityTrackerInterface,
                                         mDeviceDTO: DeviceDTO) {
    interface ActivityTrackerInterface {
        fun setTrackerEnabled(set: Boolean)
        fun onWellnessDeviceFound(deviceName: String)
    }

    val listener = object : BizOperation.BizOperationResultListener<List<DeviceDTO>> {
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
        }

        override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: List<DeviceDTO>) {
            var primaryDeviceList = mutableListOf<DeviceDTO>()

            data.forEach{
                // Comparing with true skips devices whose indicator is null as well as false.
                if (it.primaryActivityTrackerIndicator == true) {
                    primaryDeviceList.add(it)
                }
            }
            var otherPrimaryDeviceList = mutableListOf<DeviceDTO>()
            primaryDeviceList.forEach{
                // This is a substring test, so a listed part number that merely contains the
                // current one is also treated as the current device.
                if (!it.partNumber.contains(mDeviceDTO!!.partNumber))
                    otherPrimaryDeviceList.add(it)
            }

            if(otherPrimaryDeviceList.isNotEmpty())
            {
                mTrackerInterface.setTrackerEnabled(true)
                mDeviceDTO!!.deviceCategories.toMutableList().run{
                    if(contains("WELLNESS"))
                        mTrackerInterface.onWellnessDeviceFound(mDeviceDTO!!.partNumber)
                }
            }
            else{
                mTrackerInterface.setTrackerEnabled(false)
            }
        }
    }}
