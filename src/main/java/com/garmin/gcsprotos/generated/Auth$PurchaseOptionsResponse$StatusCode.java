/*
 * OK and FAILURE map to protobuf numbers 0 and 1, which getNumber reads back from the final value
 * field.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$PurchaseOptionsResponse$StatusCode implements Internal.EnumLite {
    OK(0),
    FAILURE(1);

    public final int value;

    private Auth$PurchaseOptionsResponse$StatusCode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
