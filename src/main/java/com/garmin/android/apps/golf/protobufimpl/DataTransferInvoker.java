/*
 * Adapts a stored callback and device id into a Kotlin two-argument function that passes both
 * arguments on to DataTransferCompat.reportProgress.
 */
package com.garmin.android.apps.golf.protobufimpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DataTransferInvoker implements Function2 {
    public final DataTransferCallback callback;
    public final long deviceId;

    public DataTransferInvoker(DataTransferCallback callback, long deviceId) {
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both arguments must be Integer: anything else throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        DataTransferCompat.reportProgress(this.callback, this.deviceId, ((Integer) first).intValue(), ((Integer) second).intValue());
        return Unit.INSTANCE;
    }
}
