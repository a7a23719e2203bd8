/*
 * Pairs an integer battery level with a battery status value taken from GDIDeviceStatus.
 */
package com.garmin.android.apps.golf.dto.device

import com.garmin.proto.generated.GDIDeviceStatus

data class DeviceBatteryNotificationDTO(
    val batteryLevel: Int,
    val batteryStatus: GDIDeviceStatus.RemoteDeviceBatteryStatusBatteryStatus,
)
