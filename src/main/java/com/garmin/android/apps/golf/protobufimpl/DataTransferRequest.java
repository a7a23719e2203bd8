/*
 * Holds the state of one incoming transfer: a buffer of the announced size, a write offset
 * starting at 0, two timestamps starting at 0 and a weakly held callback.
 */
package com.garmin.android.apps.golf.protobufimpl;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class DataTransferRequest {
    public int id;
    public long deviceId;
    public byte[] data;
    public int size;
    public int currentOffset;
    /**
     * Held weakly, so get() returns null once the callback has been collected or if null was
     * passed in.
     */
    public WeakReference<DataTransferCallback> callback;
    public long startTransferTime;
    public long lastTransferTime;

    public DataTransferRequest(long deviceId, int id, int size, @Nullable DataTransferCallback callback) {
        this.deviceId = deviceId;
        this.id = id;
        this.size = size;
        this.callback = new WeakReference<DataTransferCallback>(callback);
        // A negative size throws NegativeArraySizeException here.
        this.data = new byte[size];
        this.currentOffset = 0;
        this.startTransferTime = 0;
        this.lastTransferTime = 0;
    }
}
