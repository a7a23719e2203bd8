/*
 * Maps the three statuses to protobuf numbers 0, 2 and 3.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$VerifyReceiptResponse$Status implements Internal.EnumLite {
    OK(0),
    /**
     * Number 1 is unused, so RECEIPT_NOT_VALID has ordinal 1 but number 2.
     */
    RECEIPT_NOT_VALID(2),
    ERROR(3);

    public final int value;

    private Auth$VerifyReceiptResponse$Status(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
