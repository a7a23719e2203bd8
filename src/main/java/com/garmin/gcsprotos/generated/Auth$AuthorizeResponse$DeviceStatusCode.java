/*
 * Maps device status codes to protobuf numbers that are neither contiguous nor in declaration
 * order.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$AuthorizeResponse$DeviceStatusCode implements Internal.EnumLite {
    OK(0),
    /**
     * Declared second but numbered 16, so ordinal() is 1 while getNumber() is 16; only the number
     * identifies it on the wire.
     */
    DEVICE_NOT_FOUND(16),
    DEVICE_NOT_REGISTERED(1),
    REQUIRES_HOME_COUNTRY(17);

    public final int value;

    private Auth$AuthorizeResponse$DeviceStatusCode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
