/*
 * Maps four authorization statuses to protobuf numbers 0 through 3 in declaration order; getNumber
 * returns the number stored by the constructor.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$MobileAppAuthorizeResponse$Status implements Internal.EnumLite {
    OK(0),
    ERROR(1),
    UNSUPPORTED_VERSION(2),
    SECURITY_CHECK_FAILED(3);

    public final int value;

    private Auth$MobileAppAuthorizeResponse$Status(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
