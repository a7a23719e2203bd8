/*
 * Takes a ConnectIQHTTPService builder, builds it, and returns a new Smart message that carries
 * the built service as its connectIqHttpService extension.
 */
package com.garmin.proto.ciqhttp;

import com.garmin.proto.generated.GDIConnectIQHTTPExtension;
import com.garmin.proto.generated.GDIConnectIQHTTPProto;
import com.garmin.proto.generated.GDISmartProto;

public class GDIConnectIQHTTPUtil {

    public static GDISmartProto.Smart wrapConnectIqHttpService(final GDIConnectIQHTTPProto.ConnectIQHTTPService.Builder builder) {
        GDISmartProto.Smart smart;
        // The builder is built before the envelope exists, so a service with unset required fields
        // fails here and no Smart is produced.
        GDIConnectIQHTTPProto.ConnectIQHTTPService httpService = builder.build();

        GDISmartProto.Smart.Builder extBuilder = GDISmartProto.Smart.newBuilder();
        extBuilder.setExtension(GDIConnectIQHTTPExtension.connectIqHttpService, httpService);
        smart = extBuilder.build();

        return smart;
    }

}
