/*
 * Extracts the fileAccessService extension from a Smart message. It returns null when the message
 * is null or does not carry that extension.
 */
package com.garmin.proto.fileaccess;

import com.garmin.proto.generated.GDIFileAccess;
import com.garmin.proto.generated.GDIFileAccessExtension;
import com.garmin.proto.generated.GDISmartProto;
import com.google.protobuf.GeneratedMessage;

public class GDIFileAccessUtil {

    public static GDIFileAccess.Service getFileAccessService(final GDISmartProto.Smart rootMessage) {
        GDIFileAccess.Service svc = null;

        if (rootMessage != null) {
            GeneratedMessage.GeneratedExtension<GDISmartProto.Smart, GDIFileAccess.Service> serviceExt
                    = GDIFileAccessExtension.fileAccessService;

            // Guarding with hasExtension returns null for an absent field rather than the default
            // Service that getExtension would give.
            if (rootMessage.hasExtension(serviceExt)) {
                svc = rootMessage.getExtension(serviceExt);
            }
        }

        return svc;
    }

}
