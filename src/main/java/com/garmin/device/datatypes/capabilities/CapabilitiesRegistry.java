package com.garmin.device.datatypes.capabilities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Looks up the capability object of the given type that a connected device declares.
 */
public interface CapabilitiesRegistry {
    @Nullable
    <T> T getCapability(@Nullable String macAddress, @NonNull Class<T> capabilityClass);
}
