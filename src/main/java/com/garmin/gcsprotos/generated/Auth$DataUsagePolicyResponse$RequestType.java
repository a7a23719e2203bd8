/*
 * Has one constant and no value field, so getNumber returns a literal 0.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$DataUsagePolicyResponse$RequestType implements Internal.EnumLite {
    OTA_ERROR_LOGGING;

    @Override
    public final int getNumber() {
        return 0;
    }
}
