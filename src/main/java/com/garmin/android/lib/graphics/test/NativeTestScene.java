/*
 * Holds the handle of one native scene created for a NativeView until close releases it.
 */
package com.garmin.android.lib.graphics.test;

import androidx.annotation.Keep;

import com.garmin.android.lib.graphics.NativeView;

import java.io.Closeable;
import java.io.IOException;

@Keep
public class NativeTestScene implements Closeable {
    protected long mNativeHandle;

    public NativeTestScene(NativeView view) {
        mNativeHandle = create(view);
    }

    @Override
    public void close() throws IOException {
        // A zero handle marks the scene as already released, so close and finalize can both run
        // without destroying it twice.
        if (mNativeHandle != 0) {
            destroy(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    /**
     * Releases the native scene if close was never called.
     */
    @Override
    public void finalize() throws Throwable {
        close();
        super.finalize();
    }

    private native long create(NativeView view);
    private native void destroy(long nativeHandle);
}
