package com.garmin.android.deviceinterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.datatypes.capabilities.CapabilitiesRegistry;

/**
 * Capability lookup that delegates to the connected device registry of the GDI singleton.
 */
public class GdiRegistry implements CapabilitiesRegistry {

    public static GdiRegistry instance = null;

    /**
     * Created on first call.
     */
    public static GdiRegistry getInstance() {
        if (instance == null) {
            instance = new GdiRegistry();
        }
        return instance;
    }

    @Override
    @Nullable
    public final <T> T getCapability(@Nullable String macAddress, @NonNull Class<T> capabilityClass) {
        // Returns null if Gdi has not been created yet. This lookup never creates
        // it.
        Gdi gdi;
        try {
            gdi = Gdi.requireInstance();
        } catch (IllegalStateException e) {
            gdi = null;
        }
        ConnectedDeviceRegistry registry = gdi != null ? gdi.connectionManager.deviceRegistry : null;
        return registry != null ? registry.getCapability(macAddress, capabilityClass) : null;
    }
}
