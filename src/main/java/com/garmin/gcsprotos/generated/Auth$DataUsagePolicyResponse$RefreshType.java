/*
 * Gives each refresh type a protobuf number from 0 to 3; getNumber returns the value the
 * constructor stored for it.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$DataUsagePolicyResponse$RefreshType implements Internal.EnumLite {
    WEATHER(0),
    TRAFFIC_COMBO(1),
    FIRMWARE_UPDATE(2),
    TRACKER(3);

    public final int value;

    private Auth$DataUsagePolicyResponse$RefreshType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
