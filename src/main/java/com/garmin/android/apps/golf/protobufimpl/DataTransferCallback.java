/*
 * Callbacks for the stages of one transfer from a device, each keyed by device id; completion may
 * carry null data.
 */
package com.garmin.android.apps.golf.protobufimpl;

import androidx.annotation.Nullable;

public interface DataTransferCallback {
    void onDataTransferStarted(long deviceId);
    void onDataTransferProgress(long deviceId, int percent);
    void onDataTransferComplete(long deviceId, @Nullable byte[] data);
    void onDataTransferFailed(long deviceId);
}
