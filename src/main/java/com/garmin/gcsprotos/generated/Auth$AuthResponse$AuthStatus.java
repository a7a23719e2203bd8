/*
 * Holds the two auth statuses as protobuf numbers 0 and 1, which getNumber returns when the enum
 * is encoded.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$AuthResponse$AuthStatus implements Internal.EnumLite {
    OK(0),
    NO_SUCH_DEVICE(1);

    public final int value;

    private Auth$AuthResponse$AuthStatus(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
