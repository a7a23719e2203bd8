package com.garmin.proto.connecteddevices

import com.garmin.proto.generated.GDIConnectedDevicesReporting
import com.garmin.proto.generated.GDISmartProto

/** The connected devices reporting service this message carries, or null. */
val GDISmartProto.Smart.asConnectedDevicesService: GDIConnectedDevicesReporting.Service?
    get() = GDIConnectedDevicesReportingUtil.getConnectedDevicesReportingService(this)
