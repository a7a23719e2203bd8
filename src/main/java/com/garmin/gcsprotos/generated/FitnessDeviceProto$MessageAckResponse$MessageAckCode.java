/*
 * Maps OK, UNAUTHORIZED and FAILURE to protobuf numbers 0, 1 and 2 in declaration order, through
 * the stored value field.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessDeviceProto$MessageAckResponse$MessageAckCode implements Internal.EnumLite {
    OK(0),
    UNAUTHORIZED(1),
    FAILURE(2);

    public final int value;

    private FitnessDeviceProto$MessageAckResponse$MessageAckCode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
