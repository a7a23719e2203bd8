/*
 * OK and ERROR map to protobuf numbers 0 and 1; getNumber returns the value field.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$ProductListResponse$Status implements Internal.EnumLite {
    OK(0),
    ERROR(1);

    public final int value;

    private Auth$ProductListResponse$Status(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
