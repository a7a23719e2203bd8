/*
 * Wraps a native task as a Runnable and Closeable. The constructor gets a new handle from create,
 * run passes that handle to the native run, and close releases it once.
 */
package com.garmin.android.lib.base;

import androidx.annotation.Keep;

import java.io.Closeable;
import java.io.IOException;

@Keep
public class NativeRunnable implements Runnable, Closeable {

    private native void run(long nativeHandle);
    private native long create(long nativeHandle);
    private native void destroy(long nativeHandle);

    private long mNativeHandle;

    public NativeRunnable(long nativeHandle) {
        mNativeHandle = create(nativeHandle);
    }

    @Override
    public void run() {
        run(mNativeHandle);
    }

    @Override
    public void close() throws IOException {
        // Zeroing the handle makes later close calls, including the one from finalize, do nothing.
        if (mNativeHandle != 0) {
            destroy(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    @Override
    public void finalize() throws Throwable {
        close();
        super.finalize();
    }
}
