/*
 * Two statuses, OK as 0 and ERROR as 1, each returned by getNumber from its stored value.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$GarminContentResponse$Status implements Internal.EnumLite {
    OK(0),
    ERROR(1);

    public final int value;

    private Auth$GarminContentResponse$Status(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
