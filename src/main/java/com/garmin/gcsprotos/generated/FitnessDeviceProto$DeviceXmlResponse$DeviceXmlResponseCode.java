/*
 * Maps four response codes to protobuf numbers 0 through 3, declared in numeric order so that each
 * ordinal matches its number.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessDeviceProto$DeviceXmlResponse$DeviceXmlResponseCode implements Internal.EnumLite {
    OK(0),
    UNAUTHORIZED(1),
    UNKNOWN_ERROR(2),
    INVALID_XML(3);

    public final int value;

    private FitnessDeviceProto$DeviceXmlResponse$DeviceXmlResponseCode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
