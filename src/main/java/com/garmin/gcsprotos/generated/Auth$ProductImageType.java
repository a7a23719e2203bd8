/*
 * Two image types, LIST at 0 and SCREENSHOT at 1, each encoded by the number getNumber returns.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$ProductImageType implements Internal.EnumLite {
    LIST(0),
    SCREENSHOT(1);

    public final int value;

    private Auth$ProductImageType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
