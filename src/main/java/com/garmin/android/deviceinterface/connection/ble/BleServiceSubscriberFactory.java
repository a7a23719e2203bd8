package com.garmin.android.deviceinterface.connection.ble;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ch.qos.logback.classic.Logger;

import com.garmin.android.deviceinterface.GdiClientConfiguration;
import com.garmin.android.deviceinterface.RemoteDeviceInfo;
import com.garmin.android.deviceinterface.utils.Tag;
import com.garmin.android.monkeybrains.MonkeybrainsServiceSubscriber;
import com.garmin.device.ble.BleGatt;
import com.garmin.device.ble.CharacteristicChangedListener;
import com.garmin.glogger.Glogger;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.UUID;

/**
 * Exposes legacy service subscriptions through the {@link BleSubscriber} API.
 */
@Deprecated
public class BleServiceSubscriberFactory
{
    /**
     * Never assigned in this class; any reader must check it for null.
     */
    public static BleServiceSubscriberFactory instance;

    /**
     * Creates legacy service subscribers from a {@link MonkeybrainsServiceSubscriber}.
     */
    public static class LegacySubscriberCreator implements BleSubscriber.Creator
    {
        public final MonkeybrainsServiceSubscriber subscriber;
        public final UUID uuid;

        /**
         * Holds the legacy subscriber and the service UUID passed to each subscription's init.
         * Neither is checked for null here.
         */
        public LegacySubscriberCreator(MonkeybrainsServiceSubscriber subscriber, UUID uuid)
        {
            this.subscriber = subscriber;
            this.uuid = uuid;
        }

        /**
         * Returns null when the legacy subscriber yields no subscription, so a registered service
         * can still end up with no BleSubscriber.
         */
        @Override
        public final BleSubscriber create(@NonNull Context context, @NonNull GdiClientConfiguration configuration, @NonNull BleGatt bleGatt)
        {
            // Create the legacy service subscription instance
            BleServiceSubscription$Callback serviceSubscription = this.subscriber.create(context);

            if(serviceSubscription != null)
            {
                // Create the adapter that provides the legacy BleSubscriber API
                LegacySubscriberAdapter adapter = new LegacySubscriberAdapter(bleGatt);
                // The callback is set before init because a command issued from init may complete
                // at once. With directExecutor its result callback then runs inline and needs a
                // target.
                adapter.callback = serviceSubscription;

                // If the service subscription accepts a communication
                // interface, then set it into the subscription.
                if( serviceSubscription instanceof BleServiceSubscription$FactoryInstantiable )
                {
                    ((BleServiceSubscription$FactoryInstantiable) serviceSubscription).init(uuid, adapter, subscriber);
                }

                // A subscription that is not FactoryInstantiable still receives events through the
                // adapter, but it never gets a Commands handle to send anything.
                return adapter;
            }

            return null;
        }
    }

    /**
     * Adapter for legacy subscribers.
     *
     * Also provides the communication interface for legacy subscriber services.
     */
    public static class LegacySubscriberAdapter implements BleSubscriber, BleServiceSubscription$Commands, CharacteristicChangedListener
    {
        /**
         * Shared by both the command methods and the event callbacks.
         */
        public final BleGatt gatt;

        /**
         * The constructor leaves this unset, and every event and command-result path dereferences
         * it. It must be assigned before any GATT activity reaches this adapter.
         */
        public BleServiceSubscription$Callback callback;

        /**
         * gatt must be non-null: its MAC address is read for the logger tag before the field is
         * assigned.
         */
        public LegacySubscriberAdapter(BleGatt gatt)
        {
            this.logger = Glogger.getLogbackLogger(Tag.create(-1L, this, "GDI#", "LegacySubscriberAdapter", gatt.getMacAddress()));
            this.gatt = gatt;
        }

        @Override
        public final void setNotificationEnabled(final UUID serviceUuid, final UUID characteristicUuid, boolean enable)
        {
            // Listen for changes
            if( enable )
                this.gatt.addCharacteristicListener(this, serviceUuid, characteristicUuid);
            else
                this.gatt.addNotificationListener(this, serviceUuid, characteristicUuid);

            // Set whether characteristic notifications are enabled
            ListenableFuture<Void> setNotificationEnabledFuture = gatt.setNotificationEnabled(serviceUuid, characteristicUuid, enable);

            // directExecutor runs the result on whichever thread completes the future, or inline
            // right here if it is already done. The legacy callback must accept either thread.
            Futures.addCallback(setNotificationEnabledFuture, new FutureCallback<Void>()
            {
                @Override
                public void onSuccess(Void result)
                {
                    notifyResult(true);
                }

                @Override
                public void onFailure(@NonNull Throwable t)
                {
                    logger.error("Set BLE characteristic failed", t);
                    notifyResult(false);
                }

                // Exceptions from the legacy callback are logged and swallowed so they never
                // propagate into the thread completing the future.
                public final void notifyResult(boolean successful)
                {
                    try
                    {
                        callback.onBleCharacteristicNotificationSet(gatt.getMacAddress(), serviceUuid, characteristicUuid, successful);
                    }
                    catch( Exception e )
                    {
                        logger.error("Unexpected exception notifying legacy callback.", e);
                    }
                }
            }, MoreExecutors.directExecutor());
        }

        /**
         * value is passed through as given. Each call reports exactly one
         * onBleCharacteristicWritten, with true or false.
         */
        @Override
        public final void writeCharacteristic(final UUID serviceUuid, final UUID characteristicUuid, byte[] value)
        {
            // Write the value to the characteristic
            ListenableFuture<Void> writeCharacteristicFuture = gatt.writeCharacteristic(serviceUuid, characteristicUuid, value);

            Futures.addCallback(writeCharacteristicFuture, new FutureCallback<Void>()
            {
                @Override
                public void onSuccess(Void result)
                {
                    notifyResult(true);
                }

                @Override
                public void onFailure(@NonNull Throwable t)
                {
                    logger.error("Write BLE characteristic failed", t);
                    notifyResult(false);
                }

                public final void notifyResult(boolean successful)
                {
                    try
                    {
                        callback.onBleCharacteristicWritten(gatt.getMacAddress(), serviceUuid, characteristicUuid, successful);
                    }
                    catch( Exception e )
                    {
                        logger.error("Unexpected exception notifying legacy callback.", e);
                    }
                }
            }, MoreExecutors.directExecutor());
        }

        /**
         * Entry point for data received from the GATT server.
         *
         * @param gatt the connected GATT server
         * @param serviceUuid the service for the updated characteristic
         * @param characteristicUuid the characteristic
         * @param characteristicValue the value of the characteristic
         */
        @Override
        public final void onCharacteristicChanged2(BleGatt gatt, UUID serviceUuid, UUID characteristicUuid, byte[] characteristicValue)
        {
            // Notify the registered callback
            try
            {
                // The address comes from the gatt argument rather than the field, so it names the
                // server that raised the event.
                this.callback.onBlePacketReceived(gatt.getMacAddress(), serviceUuid, characteristicUuid, characteristicValue);
            }
            catch( Exception e )
            {
                logger.error("Unexpected exception notifying legacy callback.", e);
            }
        }

        /**
         * Entry point after the client has performed service discovery on the supported services
         *
         * @param serviceUuid the supported service
         * @param characteristicUUIDs the characteristics published by the service
         * @return always "true"
         */
        @Override
        public final boolean initialize(UUID serviceUuid, UUID[] characteristicUUIDs)
        {
            // Get the mac address and remote device name
            String macAddress = this.gatt.getMacAddress();
            String deviceName = this.gatt.getName();

            // Create the remote device info object, falling back to the mac address as name
            RemoteDeviceInfo info = new RemoteDeviceInfo();
            info.name = null;
            info.address = macAddress;
            // TextUtils.isEmpty covers both null and "", so the name falls back to the MAC address
            // in either case.
            info.name = !TextUtils.isEmpty(deviceName) ? deviceName : macAddress;

            // Notify the registered callback
            this.callback.onBleServicesDiscovered(info, serviceUuid, characteristicUUIDs);

            // Returns true whenever onBleServicesDiscovered returns normally.
            return true;
        }

        /**
         * The connection to the remote device has been closed.  Alert the registered callback
         */
        @Override
        public final void onDeviceDisconnect()
        {
            try
            {
                this.callback.onRemoteDeviceDisconnected(this.gatt.getMacAddress());
            }
            catch( Exception e )
            {
                logger.error("Unexpected exception notifying legacy callback.", e);
            }
        }

        public final Logger logger;
    }
}
