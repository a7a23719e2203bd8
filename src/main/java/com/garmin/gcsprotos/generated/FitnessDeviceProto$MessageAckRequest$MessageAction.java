/*
 * RECEIVED and DISCARD carry protobuf numbers 0 and 1, which getNumber reads from the value field
 * set at construction.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessDeviceProto$MessageAckRequest$MessageAction implements Internal.EnumLite {
    RECEIVED(0),
    DISCARD(1);

    public final int value;

    private FitnessDeviceProto$MessageAckRequest$MessageAction(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
