/*
 * Drives a developer-settings screen backed by native code; the static native get supplies the
 * instance. A caller lists sections with getAvailableSections, fetches one section's items with
 * getSection using an id from that list, and reports a chosen item with settingSelected(sectionId,
 * settingId). getSectionChangedEvent returns an Event carrying a String. CppProxy implements every
 * method as a direct call to a native method with its stored handle, so no section data or
 * activation state is kept on the Java side.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.lib.base.event.Event;
import com.dorberel.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class DeveloperSettings {
    public abstract void activate();

    public abstract void deactivate();

    @NonNull
    public abstract ArrayList<DevSettingSectionName> getAvailableSections();

    /**
     * Nullable, so callers must handle getting no section for the id they pass.
     */
    @Nullable
    public abstract DevSettingSection getSection(@NonNull String sectionId);

    @NonNull
    public abstract Event<String> getSectionChangedEvent();

    public abstract void settingSelected(@NonNull String sectionId, @NonNull String settingId);

    @NonNull
    public static native DeveloperSettings get();

    @Keep
    public static final class CppProxy extends DeveloperSettings {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Native peer handle; set once and passed to every native call below.
         */
        private final long nativeRef;

        /**
         * Throws on a zero handle, so a proxy never reaches registration or native calls with a
         * zero handle.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef != 0) {
                this.nativeRef = nativeRef;
                NativeObjectManager.register(this, nativeRef);
                return;
            }
            throw new RuntimeException("nativeRef is zero");
        }

        public static native void nativeDestroy(long nativeRef);

        private native void native_activate(long nativeRef);

        private native void native_deactivate(long nativeRef);

        private native ArrayList<DevSettingSectionName> native_getAvailableSections(long nativeRef);

        private native DevSettingSection native_getSection(long nativeRef, String sectionId);

        private native Event<String> native_getSectionChangedEvent(long nativeRef);

        private native void native_settingSelected(long nativeRef, String sectionId, String settingId);

        /**
         * activate and deactivate keep no Java-side flag, so repeated or unpaired calls reach
         * native code unchanged.
         */
        @Override
        public void activate() {
            native_activate(this.nativeRef);
        }

        @Override
        public void deactivate() {
            native_deactivate(this.nativeRef);
        }

        @Override
        @NonNull
        public ArrayList<DevSettingSectionName> getAvailableSections() {
            return native_getAvailableSections(this.nativeRef);
        }

        @Override
        @Nullable
        public DevSettingSection getSection(@NonNull String sectionId) {
            return native_getSection(this.nativeRef, sectionId);
        }

        @Override
        @NonNull
        public Event<String> getSectionChangedEvent() {
            return native_getSectionChangedEvent(this.nativeRef);
        }

        @Override
        public void settingSelected(@NonNull String sectionId, @NonNull String settingId) {
            // Both ids go through unchanged; the section id should match one returned by
            // getAvailableSections, and the setting id one of that section's items.
            native_settingSelected(this.nativeRef, sectionId, settingId);
        }
    }
}
