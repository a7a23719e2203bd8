/*
 * Numbers run from 1 to 3 with none at 0, so each ordinal() is one below getNumber(): SUBSCRIBED
 * has ordinal 2 and number 3.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$ServiceInformation$AccessType implements Internal.EnumLite {
    FREE(1),
    UNSUBSCRIBED(2),
    SUBSCRIBED(3);

    public final int value;

    private Auth$ServiceInformation$AccessType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
