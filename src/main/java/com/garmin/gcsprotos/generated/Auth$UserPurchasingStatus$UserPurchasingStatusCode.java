/*
 * Maps three purchasing status codes to protobuf numbers 0 through 2 in declaration order;
 * getNumber returns the value set by the private constructor.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$UserPurchasingStatus$UserPurchasingStatusCode implements Internal.EnumLite {
    CREDIT_CARD_EXPIRING(0),
    CREDIT_CARD_SETUP_ERROR(1),
    DEVICE_NOT_REGISTERED(2);

    public final int value;

    private Auth$UserPurchasingStatus$UserPurchasingStatusCode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
