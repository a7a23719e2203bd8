/*
 * Gives PAID, TRIAL and INITIAL_FREE the protobuf numbers 0, 1 and 2, matching declaration order,
 * and getNumber returns them.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$SubscriptionType implements Internal.EnumLite {
    PAID(0),
    TRIAL(1),
    INITIAL_FREE(2);

    public final int value;

    private Auth$SubscriptionType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
