/*
 * FOUND, DELETED and NOT_FOUND map to protobuf numbers 0, 1 and 2; getNumber returns the number
 * fixed by the constructor.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessDeviceProto$FileStatusResponse$FileStatusInfo$FileStatus implements Internal.EnumLite {
    FOUND(0),
    DELETED(1),
    NOT_FOUND(2);

    public final int value;

    private FitnessDeviceProto$FileStatusResponse$FileStatusInfo$FileStatus(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
