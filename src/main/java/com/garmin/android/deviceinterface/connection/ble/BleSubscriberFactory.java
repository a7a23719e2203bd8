package com.garmin.android.deviceinterface.connection.ble;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.deviceinterface.GdiClientConfiguration;
import com.garmin.device.ble.BleGatt;
import com.garmin.device.realtime.RealTimeDataManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates a {@link BleSubscriber} for a BLE device.
 *
 * This can be added to via the {@link BleSubscriberFactory#registerCreator(UUID, BleSubscriber.Creator)} method.
 * The generated subscriber is responsible for handling communication to the service identified by the UUID
 * it is registered at.
 */
public final class BleSubscriberFactory
{
    /**
     * Create a subscriber of type "BleSubscriber".
     *
     * @param serviceUuid the GATT service to which the subscriber will listen
     * @param configuration the GDI configuration
     * @param gatt the GATT interface to which the subscriber will write subscriber data
     */
    @Nullable
    public static BleSubscriber createSubscriber(@NonNull Context context, @NonNull UUID serviceUuid, @NonNull GdiClientConfiguration configuration, @NonNull BleGatt gatt)
    {
        // The @NonNull annotations are not enforced at runtime. These checks fail early instead of
        // inside a creator.
        if(context == null)
            throw new IllegalArgumentException("context is null");

        if(configuration == null)
            throw new IllegalArgumentException("configuration is null");

        if(gatt == null)
            throw new IllegalArgumentException("gatt is null");

        BleSubscriber subscriber = null;

        // If we're starting a real-time subscriber, check for REAL_TIME data types.
        // If no types are configured, no subscriber is created
        if( serviceUuid.equals(BleUuidDefinition.realTimeUuid) )
        {
            RealTimeDataManager.Companion.getInstance();

            // With no real-time data types configured, the real-time service gets no subscriber
            // even when a creator is registered for it.
            if( RealTimeDataManager.Companion.getRealTimeDataTypes().isEmpty() )
                return null;
        }

        // Locate the creator for the service
        BleSubscriber.Creator creator = creators.get(serviceUuid);

        // An unregistered service yields null, and so does a creator that returns null.
        if( creator != null )
        {
            // If a creator is found, then create a subscriber
            subscriber = creator.create(context, configuration, gatt);
        }

        return subscriber;
    }

    /**
     * Registers the creator for a given service.
     */
    public static void registerCreator(UUID serviceUuid, BleSubscriber.Creator creator)
    {
        // ConcurrentHashMap rejects a null creator with NullPointerException. Registering the same
        // UUID again replaces the earlier creator.
        if( serviceUuid == null )
            throw new IllegalArgumentException("uuid is null");

        creators.put(serviceUuid, creator);
    }

    /**
     * A concurrent map lets registration and lookup happen on different threads without extra
     * locking.
     */
    public final static ConcurrentHashMap<UUID, BleSubscriber.Creator> creators;

    static
    {
        creators = new ConcurrentHashMap<>();
    }
}
