/*
 * Gives each image state a fixed protobuf number, 0 through 3 in declaration order, so here
 * ordinal() equals getNumber().
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$AttributionImageState implements Internal.EnumLite {
    NORMAL(0),
    HIGHLIGHTED(1),
    DEPRESSED(2),
    DISABLED(3);

    public final int value;

    private Auth$AttributionImageState(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
