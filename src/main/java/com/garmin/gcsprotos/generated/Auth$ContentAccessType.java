/*
 * Carries the two access types, FREE and PAIDCONTENT, as protobuf numbers 0 and 1 through
 * getNumber.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$ContentAccessType implements Internal.EnumLite {
    FREE(0),
    PAIDCONTENT(1);

    public final int value;

    private Auth$ContentAccessType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
