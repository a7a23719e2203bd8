/*
 * Builds the given DataTransferService builder and wraps the result in a new Smart message under
 * the dataTransferService extension, returning that message.
 */
package com.garmin.proto.datatransfer;

import com.garmin.proto.generated.GDIDataTransferExtension;
import com.garmin.proto.generated.GDIDataTransferProto;
import com.garmin.proto.generated.GDISmartProto;

public class GDIDataTransferUtil {

    public static GDISmartProto.Smart wrapDataTransferService(final GDIDataTransferProto.DataTransferService.Builder builder) {
        GDISmartProto.Smart smart;
        // A builder missing required fields makes build() throw here, before any Smart is created.
        GDIDataTransferProto.DataTransferService dataTransferService = builder.build();

        GDISmartProto.Smart.Builder extBuilder = GDISmartProto.Smart.newBuilder();
        extBuilder.setExtension(GDIDataTransferExtension.dataTransferService, dataTransferService);
        smart = extBuilder.build();

        return smart;
    }

}
