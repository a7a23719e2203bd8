/*
 * Converts between a CoreService and the Smart envelope message. wrapCoreService builds the given
 * builder and sets the result as the coreService extension of a new Smart. getCoreService reads
 * that extension back, returning null for a null message or one without it.
 */
package com.garmin.proto.core;

import com.garmin.proto.generated.GDICore;
import com.garmin.proto.generated.GDICoreExtension;
import com.garmin.proto.generated.GDISmartProto;
import com.google.protobuf.GeneratedMessage;

public class GDICoreUtil {

    public static GDISmartProto.Smart wrapCoreService(final GDICore.CoreService.Builder builder) {
        GDISmartProto.Smart smart;
        // The built message is immutable, so later edits to the caller's builder do not change the
        // returned Smart.
        GDICore.CoreService coreService = builder.build();

        GDISmartProto.Smart.Builder extBuilder = GDISmartProto.Smart.newBuilder();
        extBuilder.setExtension(GDICoreExtension.coreService, coreService);
        smart = extBuilder.build();

        return smart;
    }

    public static GDICore.CoreService getCoreService(final GDISmartProto.Smart rootMessage) {
        GDICore.CoreService svc = null;

        if (rootMessage != null) {
            GeneratedMessage.GeneratedExtension<GDISmartProto.Smart, GDICore.CoreService> serviceExt = GDICoreExtension.coreService;

            // Without this check getExtension would hand back a default CoreService for an absent
            // field, indistinguishable from a real empty one.
            if (rootMessage.hasExtension(serviceExt)) {
                svc = rootMessage.getExtension(serviceExt);
            }
        }

        return svc;
    }

}
