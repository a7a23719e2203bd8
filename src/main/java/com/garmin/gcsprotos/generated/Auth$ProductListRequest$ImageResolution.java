/*
 * Carries the requested image resolution as protobuf number 0 for STANDARD or 1 for HI_RES through
 * getNumber.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$ProductListRequest$ImageResolution implements Internal.EnumLite {
    STANDARD(0),
    HI_RES(1);

    public final int value;

    private Auth$ProductListRequest$ImageResolution(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
