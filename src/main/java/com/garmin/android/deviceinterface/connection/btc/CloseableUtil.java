package com.garmin.android.deviceinterface.connection.btc;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

/**
 * Quiet closing for the Bluetooth Classic sockets of this package.
 */
final class CloseableUtil {

    private CloseableUtil() {
    }

    /**
     * Closes the given object, skipping null and ignoring a failing close.
     */
    static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
