/*
 * Maps purchase status codes to protobuf numbers 0 through 7, declared out of numeric order.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$PurchaseResponse$StatusCode implements Internal.EnumLite {
    OK(0),
    CREDIT_CARD_SETUP_ERROR(2),
    CREDIT_CARD_PROCESSING_ERROR(3),
    DEVICE_NOT_REGISTERED(4),
    USER_VERIFICATION_FAILED(5),
    TIMESTAMP_OUT_OF_RANGE(6),
    INCORRECT_PASS_KEY(7),
    /**
     * Declared last but numbered 1, so its ordinal() is 7 while getNumber() is 1.
     */
    FAILURE(1);

    public final int value;

    private Auth$PurchaseResponse$StatusCode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
