/*
 * Maps six message statuses to protobuf numbers 0 through 5 in declaration order; getNumber
 * returns the value stored by the private constructor.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessDeviceProto$MessageStatus implements Internal.EnumLite {
    NEW(0),
    DISCARDED(1),
    RECEIVED_SYNC(2),
    DISCARDED_SYNC(3),
    ERROR_SYNC(4),
    UNKNOWN_STATUS(5);

    public final int value;

    private FitnessDeviceProto$MessageStatus(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
