/*
 * Its single constant OK always reports protobuf number 0 from a literal.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$DataUsagePolicyResponse$StatusCode implements Internal.EnumLite {
    OK;

    @Override
    public final int getNumber() {
        return 0;
    }
}
