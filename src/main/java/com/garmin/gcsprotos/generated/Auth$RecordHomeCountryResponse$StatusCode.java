/*
 * Two status codes, OK at 0 and FAILURE at 1, whose numbers getNumber reads from the public final
 * value field.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$RecordHomeCountryResponse$StatusCode implements Internal.EnumLite {
    OK(0),
    FAILURE(1);

    public final int value;

    private Auth$RecordHomeCountryResponse$StatusCode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
