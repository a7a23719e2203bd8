/*
 * Converts between a WifiSetupService message and the Smart envelope that carries it in the
 * wifiSetupService extension: wrapService builds and packs one, and extractService unpacks it.
 */
package com.garmin.proto.wifi;

import com.garmin.proto.generated.GDISmartProto;
import com.garmin.proto.generated.GDIWifiSetup;
import com.garmin.proto.generated.GDIWifiSetupExtension;

public class GDIWifiSetupUtil {
    /**
     * The builder is built before wrapping, so a message that protobuf considers uninitialized
     * fails here rather than inside the envelope.
     */
    public static GDISmartProto.Smart wrapService(GDIWifiSetup.WifiSetupService.Builder requestBuilder) {
        GDISmartProto.Smart.Builder wrapperBuilder = GDISmartProto.Smart.newBuilder();
        GDIWifiSetup.WifiSetupService request = requestBuilder.build();
        wrapperBuilder.setExtension(GDIWifiSetupExtension.wifiSetupService,
                request);

        return wrapperBuilder.build();
    }

    public static GDIWifiSetup.WifiSetupService extractService(
            GDISmartProto.Smart smartMessage) {
        // Stays null when the envelope is null or lacks the extension, so callers must check the
        // result before use.
        GDIWifiSetup.WifiSetupService result = null;
        if (smartMessage != null
                && smartMessage.hasExtension(GDIWifiSetupExtension.wifiSetupService)) {
            result = smartMessage.getExtension(GDIWifiSetupExtension.wifiSetupService);
        }

        return result;
    }
}
