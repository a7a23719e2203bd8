package com.garmin.camat.map.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.lib.base.event.Event;
import com.garmin.camat.map.offline.ProductInstallPaths;
import com.dorberel.djinni.NativeObjectManager;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class MapContent {
    public abstract void forceContentUpdate();

    @NonNull
    public abstract HashSet<String> getCopyrights();

    /**
     * Nullable, so callers must handle the case where no subscription status is present.
     */
    @Nullable
    public abstract MapSubscription getMapSubscriptionStatus();

    @NonNull
    public abstract Event<MapSubscription> getMapSubscriptionStatusChangedEvent();

    @NonNull
    public abstract ProductInstallPaths getProductInstallPaths();

    @Keep
    public static final class CppProxy extends MapContent {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Native peer handle; set once and passed to every native call.
         */
        private final long nativeRef;

        /**
         * A zero handle throws before registration, so each proxy holds a nonzero handle.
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

        private native void native_forceContentUpdate(long j);

        private native HashSet<String> native_getCopyrights(long j);

        private native MapSubscription native_getMapSubscriptionStatus(long j);

        private native Event<MapSubscription> native_getMapSubscriptionStatusChangedEvent(long j);

        private native ProductInstallPaths native_getProductInstallPaths(long j);

        @Override
        public void forceContentUpdate() {
            // Returns nothing; any result of the update has to be seen through the other getters
            // or the subscription event.
            native_forceContentUpdate(this.nativeRef);
        }

        @Override
        @NonNull
        public HashSet<String> getCopyrights() {
            return native_getCopyrights(this.nativeRef);
        }

        @Override
        @Nullable
        public MapSubscription getMapSubscriptionStatus() {
            return native_getMapSubscriptionStatus(this.nativeRef);
        }

        @Override
        @NonNull
        public Event<MapSubscription> getMapSubscriptionStatusChangedEvent() {
            return native_getMapSubscriptionStatusChangedEvent(this.nativeRef);
        }

        @Override
        @NonNull
        public ProductInstallPaths getProductInstallPaths() {
            return native_getProductInstallPaths(this.nativeRef);
        }
    }
}
