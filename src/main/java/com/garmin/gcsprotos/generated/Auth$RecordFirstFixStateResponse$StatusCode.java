/*
 * OK and FAILURE carry protobuf numbers 0 and 1, which getNumber returns from the value each
 * constant was built with.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$RecordFirstFixStateResponse$StatusCode implements Internal.EnumLite {
    OK(0),
    FAILURE(1);

    public final int value;

    private Auth$RecordFirstFixStateResponse$StatusCode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
