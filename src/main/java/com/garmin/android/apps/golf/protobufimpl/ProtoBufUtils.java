/*
 * Static helpers for Smart protobuf messages. Three accessors each pull one service extension,
 * returning null when the message is null or lacks that extension. A fourth method copies a
 * LocationPayload into a LocationData builder, converting the position to semicircles and the
 * timestamp to seconds on the offset epoch.
 */
package com.garmin.android.apps.golf.protobufimpl;

import com.garmin.android.apps.golf.location.LocationPayload;
import com.garmin.proto.generated.GDICore;
import com.garmin.proto.generated.GDICoreExtension;
import com.garmin.proto.generated.GDIDataTypes;
import com.garmin.proto.generated.GDIInstantInput;
import com.garmin.proto.generated.GDIInstantInputExtension;
import com.garmin.proto.generated.GDIInternationalGolf;
import com.garmin.proto.generated.GDIInternationalGolfExtension;
import com.garmin.proto.generated.GDISmartProto;

public class ProtoBufUtils {

    public static GDICore.CoreService getCoreService(GDISmartProto.SmartOrBuilder smart) {
        GDICore.CoreService coreService = null;
        // Checking hasExtension first keeps an absent extension as null, rather than the default
        // instance that protobuf's getExtension returns for an unset message extension.
        if (smart != null && smart.hasExtension(GDICoreExtension.coreService)) {
            coreService = smart.getExtension(GDICoreExtension.coreService);
        }
        return coreService;
    }

    public static GDIInstantInput.InstantInputService getInstantInputService(GDISmartProto.SmartOrBuilder smart) {
        GDIInstantInput.InstantInputService instantInputService = null;
        if (smart != null && smart.hasExtension(GDIInstantInputExtension.instantInputService)) {
            instantInputService = smart.getExtension(GDIInstantInputExtension.instantInputService);
        }
        return instantInputService;
    }

    public static GDIInternationalGolf.InternationalGolfService getInternationalGolfService(GDISmartProto.SmartOrBuilder smart) {
        GDIInternationalGolf.InternationalGolfService intlGolfService = null;
        if (smart != null && smart.hasExtension(GDIInternationalGolfExtension.internationalGolfService)) {
            intlGolfService = smart.getExtension(GDIInternationalGolfExtension.internationalGolfService);
        }
        return intlGolfService;
    }

    public static GDICore.LocationData.Builder getLocationDataBuilderFromLocation (LocationPayload locationPacket) {
        GDICore.LocationData.Builder locationDataMsg = GDICore.LocationData.newBuilder();

        GDIDataTypes.ScPoint.Builder instantInput = GDIDataTypes.ScPoint.newBuilder();
        // Degrees to semicircles
        instantInput.setLat((int) (locationPacket.getLatitude() * 2.147483648E09 / 180.0));
        // One degree is 2^31 / 180 semicircles, so 45 degrees becomes 536870912. Exactly 180 gives
        // 2147483648.0, which the int cast saturates to 2147483647, while -180 fits as
        // -2147483648.
        instantInput.setLon((int) (locationPacket.getLongitude() * 2.147483648E09 / 180.0));
        locationDataMsg.setPosition(instantInput);
        locationDataMsg.setAltitude(locationPacket.getAltitude());
        // Unix milliseconds to seconds since the Garmin epoch (1989-12-31 UTC)
        locationDataMsg.setTimestamp((int)(locationPacket.getTimestamp() / 1000L - 631065600L));
        locationDataMsg.setHorizontalAccuracy(locationPacket.getHorizAccuracy());
        locationDataMsg.setVerticalAccuracy(locationPacket.getVertAccuracy());
        locationDataMsg.setDatatype(locationPacket.getDataType());
        locationDataMsg.setCourse(locationPacket.getCourse());
        locationDataMsg.setSpeed(locationPacket.getSpeed());

        // Returned unbuilt, so the caller can still set fields before building.
        return locationDataMsg;
    }

}
