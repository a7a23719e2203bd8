/*
 * Defines a callback that answers a reauthentication request with a RefreshAccessTokenResult. Its
 * CppProxy satisfies it by forwarding the call, together with its stored native handle, to a
 * native method.
 */
package com.garmin.android.lib.base.auth;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
abstract public class ReauthenticationHandler {
    /**
     * Annotated non-null, so implementations must return one of the enum values rather than null.
     */
    @NonNull
    abstract public RefreshAccessTokenResult requestReauth();

    @Keep
    public static final class CppProxy extends ReauthenticationHandler
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero handles are refused, so nativeRef is non-zero for any proxy that exists.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        private native RefreshAccessTokenResult native_requestReauth(long nativeRef);

        @Override
        public RefreshAccessTokenResult requestReauth() {
            return native_requestReauth(this.nativeRef);
        }
    }
}
