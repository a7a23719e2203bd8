package com.garmin.android.deviceinterface.connection.ble;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.android.deviceinterface.GdiClientConfiguration;
import com.garmin.device.ble.BleGatt;

import java.util.UUID;

/*
 * A subscriber to BLE events
 */
public interface BleSubscriber
{
    /**
     * Invoked by the BleSubscriberFactory when it creates a new BleSubscriber.
     */
    interface Creator
    {
        /**
         * May return null when no subscriber should run. BleSubscriberFactory.createSubscriber
         * passes that null on to its caller.
         */
        BleSubscriber create(@NonNull Context context, @NonNull GdiClientConfiguration configuration, @NonNull BleGatt gatt);
    }

    /**
     * Indicates whether middleware should delay starting this subscriber until after the initial handshake.
     */
    default boolean delayStartUntilAfterHandshake() { return false; }

    /**
     * Notifies the subscriber that the connected device has been discovered.
     */
    boolean initialize(UUID remoteServiceUuid, UUID[] characteristicUUIDs);

    /**
     * Called to notify the client that the device has disconnected.
     */
    void onDeviceDisconnect();
}
