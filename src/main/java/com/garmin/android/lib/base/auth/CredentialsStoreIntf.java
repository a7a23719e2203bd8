/*
 * Declares a credentials store whose operations (setting a client id, setting auth state for an
 * environment, clearing user data, installing a reauthentication handler) are abstract. The
 * CppProxy subclass implements each one by passing its stored native handle and the arguments to a
 * matching native method. getInstance is itself native. CppProxy's constructor is private, so any
 * proxy instance is created outside the shown Java code.
 */
package com.garmin.android.lib.base.auth;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
abstract public class CredentialsStoreIntf {
    abstract public void setClientId(@NonNull String clientId);
    /**
     * Both the auth state and the environment are annotated nullable, so callers may pass null for
     * either.
     */
    abstract public void setAuthState(@Nullable String authState, @Nullable GarminEnvironment environment);
    abstract public void clearUserData();
    abstract public void setReauthenticationHandler(@Nullable ReauthenticationHandler handler);

    @NonNull
    public static native CredentialsStoreIntf getInstance();

    @Keep
    public static final class CppProxy extends CredentialsStoreIntf
    {
        /**
         * Handle of the native object that every call on this proxy is forwarded to; it is fixed
         * for the proxy's lifetime.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before it is stored or registered, so every proxy that
            // exists holds a non-zero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // The proxy and its handle are registered together with NativeObjectManager only after
            // the zero check has passed.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        private native void native_setClientId(long nativeRef, String clientId);

        private native void native_setAuthState(long nativeRef, String authState, GarminEnvironment environment);

        private native void native_clearUserData(long nativeRef);

        private native void native_setReauthenticationHandler(long nativeRef, ReauthenticationHandler handler);

        @Override
        public void clearUserData() {
            native_clearUserData(this.nativeRef);
        }

        @Override
        public void setAuthState(String authState, GarminEnvironment environment) {
            native_setAuthState(this.nativeRef, authState, environment);
        }

        @Override
        public void setClientId(String clientId) {
            native_setClientId(this.nativeRef, clientId);
        }

        @Override
        public void setReauthenticationHandler(ReauthenticationHandler handler) {
            native_setReauthenticationHandler(this.nativeRef, handler);
        }

    }
}
