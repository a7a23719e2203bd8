package com.garmin.android.deviceinterface.connection.ble;

import java.util.UUID;

/**
 * Service subscriptions which implement this interface are initialized by the {@link BleServiceSubscriberFactory}.
 */
public interface BleServiceSubscription$FactoryInstantiable
{
    /**
     * When called by BleServiceSubscriberFactory, gatt is its adapter and businessLayer is the
     * MonkeybrainsServiceSubscriber that created the subscription.
     */
    void init(UUID serviceUuid, BleServiceSubscription$Commands gatt, Object businessLayer);
}
