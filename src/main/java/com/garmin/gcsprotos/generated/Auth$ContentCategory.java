/*
 * Maps the four content categories to protobuf numbers 0 through 3, in the same order they are
 * declared.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$ContentCategory implements Internal.EnumLite {
    MAP(0),
    VEHICLE(1),
    VIEW(2),
    VOICE(3);

    public final int value;

    private Auth$ContentCategory(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
