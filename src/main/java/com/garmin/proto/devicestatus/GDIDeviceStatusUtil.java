/*
 * Builds the given DeviceStatusService builder and returns a new Smart message that holds the
 * built status as its deviceStatusService extension.
 */
package com.garmin.proto.devicestatus;

import com.garmin.proto.generated.GDIDeviceStatus;
import com.garmin.proto.generated.GDIDeviceStatusExtension;
import com.garmin.proto.generated.GDISmartProto;

public class GDIDeviceStatusUtil {

    public static GDISmartProto.Smart wrapDeviceStatusService(final GDIDeviceStatus.DeviceStatusService.Builder builder) {
        GDISmartProto.Smart smart;
        GDISmartProto.Smart.Builder extBuilder = GDISmartProto.Smart.newBuilder();
        // Building the status after the Smart builder is created is harmless; neither step depends
        // on the other.
        GDIDeviceStatus.DeviceStatusService status = builder.build();
        extBuilder.setExtension(GDIDeviceStatusExtension.deviceStatusService, status);
        smart = extBuilder.build();

        return smart;
    }

}
