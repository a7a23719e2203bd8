/*
 * Ties each status constant to a fixed protobuf number, which getNumber returns from the value
 * field.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$AddSubscriptionResponse$Status implements Internal.EnumLite {
    OK(0),
    /**
     * No constant holds 1: the numbers jump from 0 to 2, so from here on ordinal() is one less
     * than getNumber().
     */
    RECEIPT_NOT_VALID(2),
    SUBSCRIPTION_EXPIRED(3),
    ERROR(4);

    public final int value;

    private Auth$AddSubscriptionResponse$Status(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
