/*
 * The native side lists the available tests as DocTestData objects; passing one of them to
 * runDocTest returns a DocTestSummary. CppProxy wraps a nonzero native handle.
 */
package com.garmin.camat.thirdparty.doctest;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dorberel.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class DocTestUtils {
    public static native @NonNull ArrayList<DocTestData> getDocTests();

    public static native @NonNull DocTestSummary runDocTest(@NonNull DocTestData testData);

    @Keep
    public static final class CppProxy extends DocTestUtils
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before registration, so every registered proxy has a
            // nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Hands this object and its handle to NativeObjectManager.register.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
