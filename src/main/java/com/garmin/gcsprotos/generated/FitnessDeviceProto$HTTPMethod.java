/*
 * Maps POST, GET, PUT and DELETE to protobuf numbers 0 through 3; getNumber returns the stored
 * int.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessDeviceProto$HTTPMethod implements Internal.EnumLite {
    POST(0),
    GET(1),
    PUT(2),
    DELETE(3);

    public final int value;

    private FitnessDeviceProto$HTTPMethod(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
