/*
 * Numbers start at 1, so no constant holds protobuf number 0 and each ordinal() is one less than
 * getNumber(): RES800BY480 has ordinal 2 and number 3.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$Resolution implements Internal.EnumLite {
    RES320BY240(1),
    RES480BY272(2),
    RES800BY480(3);

    public final int value;

    private Auth$Resolution(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
