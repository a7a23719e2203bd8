/*
 * Exposes an account's credentials store and its set of onboarded device ids through an abstract
 * API. CppProxy implements it by passing a stored native handle to a matching native method on
 * every call. The proxy must be built with a nonzero handle, which it registers with
 * NativeObjectManager.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garmin.android.lib.base.auth.CredentialsStoreIntf;
import com.dorberel.djinni.NativeObjectManager;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class Account {
    @NonNull
    public abstract CredentialsStoreIntf getCredentialsStore();

    @NonNull
    public abstract HashSet<Long> getOnboardedDevices();

    public abstract void setOnboardedDevices(@NonNull HashSet<Long> onboardedDevices);

    @Keep
    public static final class CppProxy extends Account {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Native peer handle; set once in the constructor and passed as the first argument of
         * every native call.
         */
        private final long nativeRef;

        /**
         * A zero handle throws a RuntimeException before registration, so a constructed proxy
         * always holds a nonzero handle.
         */
        private CppProxy(long nativeRef2) {
            if (nativeRef2 != 0) {
                this.nativeRef = nativeRef2;
                NativeObjectManager.register(this, nativeRef2);
                return;
            }
            throw new RuntimeException("nativeRef is zero");
        }

        public static native void nativeDestroy(long j);

        private native CredentialsStoreIntf native_getCredentialsStore(long j);

        private native HashSet<Long> native_getOnboardedDevices(long j);

        private native void native_setOnboardedDevices(long j, HashSet<Long> hashSet);

        @Override
        @NonNull
        public CredentialsStoreIntf getCredentialsStore() {
            return native_getCredentialsStore(this.nativeRef);
        }

        @Override
        @NonNull
        public HashSet<Long> getOnboardedDevices() {
            return native_getOnboardedDevices(this.nativeRef);
        }

        @Override
        public void setOnboardedDevices(@NonNull HashSet<Long> entriesToKeep) {
            native_setOnboardedDevices(this.nativeRef, entriesToKeep);
        }
    }
}
