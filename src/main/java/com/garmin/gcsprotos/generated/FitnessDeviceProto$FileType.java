/*
 * Maps file types to protobuf numbers 0 through 4 in declaration order, with UNKNOWN last at 4;
 * getNumber returns the stored value.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessDeviceProto$FileType implements Internal.EnumLite {
    FIT(0),
    TCX(1),
    RGN(2),
    UDR(3),
    UNKNOWN(4);

    public final int value;

    private FitnessDeviceProto$FileType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
