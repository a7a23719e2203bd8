/*
 * A fixed-message failure reported as DEVICE_NOT_CONNECTED, with no cause attached.
 */
package com.garmin.device.filetransfer.core.util

import com.garmin.device.filetransfer.core.CoreTransferFailure

class DeviceNotConnectedException :
    CoreTransferException(CoreTransferFailure.DEVICE_NOT_CONNECTED, "Device not connected", null)
