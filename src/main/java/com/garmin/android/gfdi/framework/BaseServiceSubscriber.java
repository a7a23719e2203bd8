package com.garmin.android.gfdi.framework;

import android.content.Context;

import com.garmin.android.deviceinterface.ConnectedDeviceRegistry;
import com.garmin.android.deviceinterface.Gdi;
import com.garmin.android.deviceinterface.RemoteDeviceInfo;
import com.garmin.android.deviceinterface.RemoteDeviceProxy;
import com.garmin.android.deviceinterface.connection.ble.BleServiceSubscription$Callback;
import com.garmin.android.deviceinterface.connection.ble.BleServiceSubscription$Commands;
import com.garmin.android.deviceinterface.connection.ble.BleServiceSubscription$FactoryInstantiable;
import com.garmin.gfdi.util.DumpByteUtil;
import com.garmin.glogger.Glogger;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.slf4j.Logger;

/**
 * Base class to handle a BLE service subscription.
 */
public abstract class BaseServiceSubscriber implements BleServiceSubscription$FactoryInstantiable,
        BleServiceSubscription$Callback {

    /**
     * Number of times to try enabling notifications per each attempt
     * {@link #NOTIFICATION_TIMEOUT_MILLISECONDS}
     */
    private static final int MAX_NUMBER_OF_NOTIFICATIONS = 3;

    /**
     * Milliseconds to wait for notification enabling to take place.
     */
    private static final int NOTIFICATION_TIMEOUT_MILLISECONDS = 15000;

    /**
     * Time between repeat attempts to enact the enabling of notifications.
     */
    private static final int TIME_BETWEEN_SUCCESSIVE_NOTIFICATIONS = 5000;

    /**
     * The lock guards mNotificationTimer, mNotificationCount and mRemoteDeviceProxy. bleConn and
     * transferQueue are changed without it.
     */
    private final Logger mLogger;

    protected Context appContext;

    protected PacketQueue transferQueue;
    private BleServiceSubscription$Commands bleConn = null;
    private RemoteDeviceProxy mRemoteDeviceProxy = null;
    private Timer mNotificationTimer = null;
    /**
     * Stays -1 until the first startNotificationEnabler call. Each call resets it to 0.
     */
    private int mNotificationCount = -1;
    private final byte[] lock = new byte[0];

    public BaseServiceSubscriber(Context appContext) {
        this.appContext = appContext;
        // getTag runs here, before a subclass's own fields are initialized, so an override must
        // not depend on instance state.
        mLogger = Glogger.getLogbackLogger(getTag());
    }

    /**
     * Cleans up the {@link Timer} that manages setting notifications. In particular it purges the
     * TimerQueue and stops any currently running Timer.
     */
    private void stopNotificationTimer() {
        // Java monitors are reentrant, so this can be called while startNotificationEnabler
        // already holds the lock. It can also be called from a task on the timer's own thread.
        synchronized (lock) {
            try {
                if (null != mNotificationTimer) {
                    mNotificationTimer.cancel();
                    mNotificationTimer.purge();
                    mLogger.debug("BleNotificationTimer stopped");
                }
            } catch (Exception ignored) {
            } finally {
                // Cleared even if cancel or purge throws, so the field never refers to a cancelled
                // Timer, which would reject further schedule calls.
                mNotificationTimer = null;
            }
        }
    }

    abstract public BleServiceSubscription$Callback create(Context context);

    /**
     * Disables notifications on the BLE Device with the given address for the provided service and
     * characteristic uuids.  Will continue attempting to disable until notification disabling is
     * reported as a success or the entire operation times out.
     *
     * @param remoteDeviceMacAddress remote device mac address
     * @param serviceUuid            BLE remote service uuid
     * @param readCharacteristicUuid characteristic to disable notifications on
     */
    public void disableReadCharacteristicNotification(final String remoteDeviceMacAddress,
                                                      final UUID serviceUuid,
                                                      final UUID readCharacteristicUuid) {
        // Enabling and disabling share one timer, so this cancels any enable or disable still
        // retrying from an earlier call.
        startNotificationEnabler(remoteDeviceMacAddress, serviceUuid,
                readCharacteristicUuid, false);
    }

    /**
     * Enables notifications on the BLE Device with the given address for the provided service and
     * characteristic uuids.  Will continue attempting to enable until notification enabling is
     * reported as a success or the entire operation times out.
     *
     * @param remoteDeviceMacAddress remote device mac address
     * @param serviceUuid            BLE remote service uuid
     * @param readCharacteristicUuid characteristic to enable notifications on
     */
    public void enableReadCharacteristicNotification(final String remoteDeviceMacAddress,
                                                     final UUID serviceUuid,
                                                     final UUID readCharacteristicUuid) {
        startNotificationEnabler(remoteDeviceMacAddress, serviceUuid,
                readCharacteristicUuid, true);
    }

    /**
     * Gdi Connection Manager Registry to access Remote Device Proxy registry.
     *
     * @return registry
     */
    public ConnectedDeviceRegistry getRegistry() {
        return Gdi.getInstance(appContext).connectionManager.deviceRegistry;
    }

    public RemoteDeviceProxy getRemoteDeviceProxy() {
        synchronized (lock) {
            return mRemoteDeviceProxy;
        }
    }

    public abstract String getTag();

    /**
     * <p>Abstract method called for every packet of data (and it's originating characteristic) that
     * is received from the Bluetooth device.  Subclasses will override and service their inbound
     * messages from this method.</p>
     * <p>Note that no transformation of the incoming data have been done. This is exactly how the
     * data comes from the BLE device.</p>
     *
     * @param characteristicUuid the UUID that the data originated from
     * @param data               the raw data that has come from the remote BLE device
     */
    public abstract void handleMessage(UUID characteristicUuid, byte[] data);

    /**
     * Stores the BLE commands and replaces the packet queue with a new one using them.
     *
     * @param uuid    service uuid
     * @param bleConn BLE commands used for sending
     * @param device  the device
     */
    @Override
    public void init(UUID uuid, BleServiceSubscription$Commands bleConn, Object device) {
        // The commands are stored even when null, which makes later startNotificationEnabler calls
        // return early. The queue is replaced only for non-null commands, and the old one is
        // stopped first.
        this.bleConn = bleConn;
        if (null != bleConn) {
            if (null != transferQueue) {
                transferQueue.stop();
            }
            transferQueue = new PacketQueue(bleConn);
        }
    }

    @Override
    public void onBleCharacteristicNotificationSet(final String remoteDeviceMacAddress,
                                                   final UUID serviceUuid,
                                                   final UUID characteristicUuid,
                                                   boolean wasSuccess) {
        mLogger.debug("onBleCharacteristicNotificationSet: " +
                remoteDeviceMacAddress + "|" +
                serviceUuid + "|" +
                characteristicUuid +
                "|success=" + wasSuccess);
        // Only a success stops the retries. A failure leaves them running until the attempt limit
        // or the timeout. The UUIDs are not compared with the ones being retried.
        if (wasSuccess) {
            stopNotificationTimer();
        }
    }

    /**
     * Called when a characteristic has been read. The base implementation does nothing; incoming
     * notification data is handled in {@link #onBlePacketReceived(String, UUID, UUID, byte[])}
     */
    public void onBleCharacteristicRead(String mMacAddress,
                                        UUID serviceUuid,
                                        UUID characteristicUuid,
                                        byte[] value,
                                        boolean wasSuccess) {
        // do nothing
    }

    /**
     * Called when a characteristic is written to. Marks the last packet of the transfer queue as
     * confirmed.
     */
    @Override
    public void onBleCharacteristicWritten(String remoteDeviceMacAddress,
                                           UUID serviceUuid,
                                           UUID characteristicUuid,
                                           boolean wasSuccess) {
        mLogger.debug("onBleCharacteristicWritten: " +
                remoteDeviceMacAddress + ", was success: " + wasSuccess);

        // The queue is marked confirmed whether or not the write succeeded.
        PacketQueue queue = transferQueue;
        if (null != queue) {
            queue.setConfirmed(true);
        }
    }

    /**
     * Called when data is received from a characteristic of the remote device. Logs the data and
     * passes it on to {@link #handleMessage(UUID, byte[])}.
     *
     * @param remoteDeviceMacAddress the address of the device from where the data originated
     * @param serviceUuid            the UUID of the service that the characteristic belongs to
     * @param characteristicUuid     the UUID of the characteristic that was read from
     * @param data                   the raw data that was read from the bluetooth device
     */
    @Override
    public void onBlePacketReceived(String remoteDeviceMacAddress,
                                    UUID serviceUuid,
                                    UUID characteristicUuid,
                                    byte[] data) {
        mLogger.debug("onBlePacketReceived: " + DumpByteUtil.toHexString(data));
        handleMessage(characteristicUuid, data);
    }

    /**
     * <p>Will be called when the connected device has completed service discovery.</p>
     *
     * @param remoteDeviceInfo       The metadata for the remote device
     * @param serviceUuid            the service UUID that has just gotten services
     * @param availableCharacterisitcs An array of all the available characteristics under this
     *                                   service
     */
    @Override
    public abstract void onBleServicesDiscovered(RemoteDeviceInfo remoteDeviceInfo,
                                        UUID serviceUuid,
                                        UUID[] availableCharacterisitcs);

    /**
     * Callback handler for when notification setting has timed out.  Base implementation will
     * simply log an error.
     *
     * @param remoteDeviceMacAddress the address of the BTLE device
     * @param serviceUuid            The UUID of the service
     * @param readCharacteristicUuid The UUID of the read characteristic
     * @param wasSuccessful          true if notifications were being enabled, false if disabled
     */
    public void onNotificationEnableTimeout(
            String remoteDeviceMacAddress,
            UUID serviceUuid,
            UUID readCharacteristicUuid,
            boolean wasSuccessful) {
        mLogger.error("Did not " +
                (wasSuccessful ? "enable" : "disable") +
                " (" +
                "Service UUID=" +
                serviceUuid +
                ", " +
                "Characteristic UUID=" +
                readCharacteristicUuid +
                ")");
    }

    /**
     * Called when the remote device has disconnected. Stops the notification timer and the
     * transfer queue.
     */
    @Override
    public void onRemoteDeviceDisconnected(String remoteDeviceMacAddress) {
        // The queue is dropped so that the next init builds a fresh one.
        stopNotificationTimer();
        if (null != transferQueue) {
            transferQueue.stop();
            transferQueue = null;
        }
    }

    public void setRemoteDeviceProxy(RemoteDeviceProxy proxy) {
        synchronized (lock) {
            mRemoteDeviceProxy = proxy;
        }
    }

    /**
     * Initiates enabling or disabling notification on the Bluetooth device with the given address
     * on the Bluetooth service's readCharacteristic UUID.
     *
     * @param remoteDeviceMacAddress mac address of the bluetooth device
     * @param serviceUuid            the service UUID for the bluetooth device
     * @param readCharacteristicUuid the reading characteristic UUID
     * @param enable                 true to enable, false to disable notifications
     */
    public void startNotificationEnabler(final String remoteDeviceMacAddress,
                                         final UUID serviceUuid,
                                         final UUID readCharacteristicUuid,
                                         boolean enable) {
        // Without BLE commands (before init, or after init with null) this returns silently and no
        // timeout callback is ever raised.
        if (serviceUuid == null || readCharacteristicUuid == null || bleConn == null) {
            return;
        }

        synchronized (lock) {
            stopNotificationTimer();

            // The count restarts at 0 and a new Timer is created because any previous one was just
            // cancelled.
            mNotificationCount = 0;
            mNotificationTimer = new Timer("GDI_BleMBNotificationTimer_" + remoteDeviceMacAddress);

            mLogger.debug("Scheduling MBNotificationEnabling task");
            // Schedule task that will try enabling notifications for N unsuccessful tries
            mNotificationTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // The count is read and written on the timer thread without the lock.
                    if (mNotificationCount < MAX_NUMBER_OF_NOTIFICATIONS) {
                        mNotificationCount++;

                        mLogger.debug("enableReadCharacteristicNotificaiton.run: Go ahead Mr. Remote Device, you can talk now... attempt#" + mNotificationCount);

                        bleConn.setNotificationEnabled(serviceUuid, readCharacteristicUuid, enable);
                    } else {
                        mLogger.warn("enableReadCharacteristicNotificaiton.run: Read characteristic " +
                                readCharacteristicUuid +
                                " does not seem to be willing to talk.");
                        // This cancels only the retry task, not the Timer, so the watchdog below
                        // still fires unless something stops the timer first.
                        cancel();
                    }
                }
            }, 0, TIME_BETWEEN_SUCCESSIVE_NOTIFICATIONS);

            mLogger.debug("Scheduling NotificationWatching task");
            // A one-shot watchdog at 15000 ms. It is removed only when stopNotificationTimer
            // cancels the Timer, on success, on disconnect or on a new start.
            mNotificationTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mLogger.warn("Time's up!!! BLE notification enabling took too long!");
                    // Do not bother trying any more notification enabling attempts
                    stopNotificationTimer();
                    // The enable flag is passed through as wasSuccessful, so true means an enable
                    // timed out and false means a disable timed out.
                    onNotificationEnableTimeout(remoteDeviceMacAddress, serviceUuid,
                            readCharacteristicUuid, enable);
                }
            }, NOTIFICATION_TIMEOUT_MILLISECONDS);
        }
    }
}
