package com.garmin.android.lib.connectdevicesync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.datatypes.DeviceProfile;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes the sync strategy of a device and keeps the last one made for each device's MAC address, so a running
 * sync can be found again and an idle one reused.
 */
public class DeviceSyncStrategyFactory {

    /**
     * The kinds of sync; the strategies pick their log tag by this order.
     */
    public enum StrategyType {
        FULL_SYNC,
        DEFERRED_FILE_UPLOAD_SYNC,
        TIME_SYNC
    }

    public static DeviceSyncStrategyFactory instance;

    /**
     * The current strategy of each device, by MAC address.
     */
    public final ConcurrentHashMap<String, AbstractDeviceSyncStrategy> strategies = new ConcurrentHashMap<>();

    @Nullable
    public AbstractDeviceSyncStrategy getStrategy(@Nullable String macAddress) {
        return macAddress == null ? null : strategies.get(macAddress);
    }

    /**
     * Makes a strategy of the given type for the device and keeps it as the device's current one.
     */
    @NonNull
    public AbstractDeviceSyncStrategy createStrategy(@NonNull StrategyType type, @NonNull DeviceProfile deviceProfile,
                                                     @NonNull Context context, @NonNull ISyncGdiProxy gdiProxy) {
        AbstractDeviceSyncStrategy strategy;
        switch (type) {
            case FULL_SYNC:
                strategy = new FullSyncStrategy(type, deviceProfile, context, gdiProxy);
                break;
            case DEFERRED_FILE_UPLOAD_SYNC:
                strategy = new DeferredFileSyncStrategy(type, deviceProfile, context, gdiProxy);
                break;
            default:
                strategy = new TimeSyncStrategy(type, deviceProfile, context, gdiProxy);
                break;
        }
        strategies.put(deviceProfile.getMacAddress(), strategy);
        return strategy;
    }
}
