/*
 * Reads the connectedDevicesReportingService extension out of a Smart message. It returns the
 * service when present, and null when the message is null or lacks the extension.
 */
package com.garmin.proto.connecteddevices;

import com.garmin.proto.generated.GDIConnectedDevicesReporting;
import com.garmin.proto.generated.GDIConnectedDevicesReportingExtension;
import com.garmin.proto.generated.GDISmartProto;
import com.google.protobuf.GeneratedMessage;

public class GDIConnectedDevicesReportingUtil {

    public static GDIConnectedDevicesReporting.Service getConnectedDevicesReportingService(final GDISmartProto.Smart rootMessage) {
        // Stays null unless both checks below pass.
        GDIConnectedDevicesReporting.Service svc = null;

        if (rootMessage != null) {
            GeneratedMessage.GeneratedExtension<GDISmartProto.Smart, GDIConnectedDevicesReporting.Service> serviceExt
                    = GDIConnectedDevicesReportingExtension.connectedDevicesReportingService;

            // getExtension on an absent message field returns the default Service, so this check
            // is what lets callers see null instead of an empty service.
            if (rootMessage.hasExtension(serviceExt)) {
                svc = rootMessage.getExtension(serviceExt);
            }
        }

        return svc;
    }

}
