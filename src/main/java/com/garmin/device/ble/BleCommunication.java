package com.garmin.device.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garmin.device.ble.io.BleCharacteristicInputStream;
import com.garmin.device.ble.io.BleCharacteristicOutputStream;
import com.google.common.base.Predicate;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles one GATT connection. All GATT requests run as tasks on a single-thread executor, so only
 * one request is in flight at a time. Each request parks a Result and the characteristic or
 * descriptor it expects in the pending fields, and the matching callback completes that Result.
 */
@SuppressLint("MissingPermission")
final class BleCommunication extends BluetoothGattCallback implements Closeable, BleGatt
{
    static final int DEFAULT_MTU_WRITE_SIZE = 20;
    /**
     * Subtracted from the MTU the stack reports to get the usable write length. For example, an
     * MTU of 515 gives 512 bytes per write.
     */
    static final int GATT_HEADER_SIZE = 3;
    /**
     * Asks for an MTU that leaves 512 bytes per write once GATT_HEADER_SIZE is taken off.
     */
    static final int MTU_DESIRED = 515;
    static final long CHARACTERISTIC_IO_TIMEOUT_MS = 30000L;
    static final long MTU_REQUEST_TIMEOUT_DEFAULT_MS = 30000L;
    static final long MTU_REQUEST_TIMEOUT_SPECIAL_MS = 5000L;
    /**
     * Status carried by the exception when Result.await times out and is not silent.
     */
    static final int BLE_ERROR_TIMEOUT = -2147483646;

    public final Logger log;
    public final String macAddress;

    public final BluetoothGattCallback gattCallback;
    /**
     * Copy-on-write, so onCharacteristicChanged can iterate without taking listenerLock while
     * listeners are added or removed.
     */
    public final CopyOnWriteArraySet<FilteredChangeListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * listenerLock keeps listener registration and the local notification flag changing together.
     * gattLock guards the pending fields, which the executor thread and the GATT callbacks share.
     */
    public final byte[] listenerLock = new byte[0];
    public final byte[] gattLock = new byte[0];
    /**
     * Counts consecutive failed characteristic writes. A success resets it to 0, and reaching 5
     * resets the connection.
     */
    public final AtomicInteger writeFailureCount = new AtomicInteger();
    public final AtomicBoolean connected = new AtomicBoolean();
    public final AtomicReference<BluetoothGatt> gatt = new AtomicReference<>();
    /**
     * Holds the write length, not the raw MTU. It starts at 20 until onMtuChanged stores a value.
     */
    public final AtomicInteger mtu = new AtomicInteger(DEFAULT_MTU_WRITE_SIZE);
    public final ListeningExecutorService executor;

    /**
     * Used only by writeWithRetry, with no locking, so it must not run concurrently for one
     * connection.
     */
    public long lastOperationTime;
    public long operationCount;
    /**
     * Only one pendingCharacteristic is shared by read, write and notify requests. A callback
     * first checks the Result field of its own kind, so it cannot complete a request of another
     * kind.
     */
    public Result<Void> pendingWriteResult, pendingNotifyResult, pendingMtuResult;
    public Result<byte[]> pendingReadResult;
    public BluetoothGattCharacteristic pendingCharacteristic;
    public BluetoothGattDescriptor pendingDescriptor;

    /**
     * Creates a new communication handler.
     *
     * @param macAddress the MAC address of the peripheral being communicated with.
     * @param gattCallback the {@link BluetoothGattCallback} whose methods are called by this class when events
     *            occur. Note that this object's {@link BluetoothGattCallback#onCharacteristicChanged} method will
     *            NOT be called; instead listeners should be registered via the {@link #addCharacteristicListener} method.
     * @throws IllegalArgumentException if <code>macAddress</code> is empty.
     */
    public BleCommunication(@NonNull String macAddress, BluetoothGattCallback gattCallback)
    {
        if (TextUtils.isEmpty(macAddress))
        {
            throw new IllegalArgumentException("macAddress is empty");
        }
        log = LoggerFactory.getLogger(Ble.describe(this, "BleCommunication", macAddress));
        this.macAddress = macAddress;
        this.gattCallback = gattCallback;
        // A single worker thread keeps GATT requests strictly one after another. Android accepts
        // only one outstanding GATT request per connection.
        executor = MoreExecutors.listeningDecorator(
            Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread thd = new Thread(r, "BleCommunication:" + macAddress);
                    // A non-daemon thread keeps running until resetOperations shuts the executor
                    // down.
                    thd.setDaemon(false);
                    thd.setPriority(Thread.NORM_PRIORITY + 1);
                    return thd;
                }
            }));
    }

    /**
     * Runs a GATT request until the stack accepts it, retrying a few times with a short pause in between.
     * @param communication the connection the request belongs to
     * @param request issues the request; returns false if the stack did not accept it
     * @param target the characteristic or descriptor handed to the request; may be null
     * @param operation the operation name used in log and error messages
     * @throws BleCommunicationException if the request was not accepted or the thread was interrupted
     */
    public static void writeWithRetry(
        BleCommunication communication, Predicate<Object> request, Parcelable target, String operation)
        throws BleCommunicationException
    {
        Logger log = communication.log;
        // elapsedRealtime is monotonic since boot, so the gap is not affected by wall clock
        // changes.
        long sinceLastOperation = SystemClock.elapsedRealtime() - communication.lastOperationTime;
        // Any positive gap resets the count. The count only grows while calls land in the same
        // millisecond or lastOperationTime lies ahead of now.
        if (sinceLastOperation > 0L)
        {
            communication.operationCount = 0L;
        }
        long delay;
        // After 100 such calls the count starts over and no delay is applied.
        if (communication.operationCount++ >= 100L)
        {
            communication.operationCount = 0L;
            delay = 0L;
        }
        else if (sinceLastOperation < 0L)
        {
            delay = 0L - sinceLastOperation;
        }
        else
        {
            delay = 0L;
        }
        if (delay > 0L)
        {
            try
            {
                Thread.sleep(delay);
            }
            catch (InterruptedException e)
            {
                // Restore the interrupt flag so the executor and the caller still see the
                // interruption.
                Thread.currentThread().interrupt();
                throw new BleCommunicationException(operation + " failed: retry interrupted", e);
            }
        }
        try
        {
            // Five attempts in total with 50 ms pauses between them, so at most 200 ms is spent
            // pausing before giving up. A true result only means the stack accepted the request;
            // completion arrives later through a callback.
            int attemptsLeft = 5;
            while (!request.apply(target))
            {
                if (--attemptsLeft <= 0)
                {
                    log.error("Retry of {} failed. Abort.", operation);
                    throw new BleCommunicationException(operation + " failed: gatt.writeCharacteristic() failed");
                }
                log.warn("{} failed, retrying.", operation);
                try
                {
                    Thread.sleep(50L);
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                    throw new BleCommunicationException(operation + " failed: retry interrupted", e);
                }
            }
        }
        finally
        {
            // Recorded even on failure or interruption, so the next call measures its gap from
            // here.
            communication.lastOperationTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Get the negotiated write length.
     * @return {@link #DEFAULT_MTU_WRITE_SIZE} until an MTU change has been reported; otherwise the reported
     *         MTU minus the GATT header size
     */
    @Override
    public int getMtu()
    {
        return mtu.get();
    }

    /**
     * Fails all pending operations, stops the executor and closes the GATT connection.
     */
    @Override
    public void close()
    {
        // Fail waiting requests and stop the executor before releasing the GATT object, so nothing
        // waits on a closed connection.
        resetOperations();
        // getAndSet(null) releases the GATT object at most once. A second close only repeats
        // resetOperations.
        BluetoothGatt gatt =
            this.gatt.getAndSet(null);
        if (gatt == null)
        {
            return;
        }
        // Exceptions from the stack are logged and swallowed, so close never throws from here.
        try
        {
            gatt.close();
        }
        catch (Exception e)
        {
            log.warn("Suppressing NPE in BT stack.", e);
        }
    }

    /**
     * Return a list of characteristics of the given service.
     * @param serviceId the service whose characteristics are listed
     * @return list of characteristics, or {@link Collections#EMPTY_LIST} if the service ID is null, the device is
     *         not connected or the service does not exist
     */
    @NonNull
    @Override
    public List<UUID> getCharacteristics(UUID serviceId)
    {
        if (serviceId == null)
        {
            return Collections.emptyList();
        }
        BluetoothGatt gatt = this.gatt.get();
        if (gatt == null)
        {
            log.warn(
                "Cannot get characteristics for service [{}]; device is not available", serviceId);
            return Collections.emptyList();
        }
        BluetoothGattService service = gatt.getService(serviceId);
        if (service == null)
        {
            log.warn(
                "Cannot get characteristics for service [{}]; service does not exist", serviceId);
            return Collections.emptyList();
        }
        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
        // A fresh list is returned on success. The early returns give the immutable
        // Collections.emptyList().
        ArrayList<UUID> ids = new ArrayList<>();
        for (BluetoothGattCharacteristic characteristic : characteristics)
        {
            ids.add(characteristic.getUuid());
        }
        return ids;
    }

    /**
     * Return a list of all of a device's services.
     * @return list of zero or more service IDs.  The list may be empty if the device is not
     *         connected or it has no services, but it is never null.
     */
    @NonNull
    @Override
    public List<UUID> getServices()
    {
        BluetoothGatt gatt = this.gatt.get();
        // No GATT object is treated the same as a device with no services.
        List<BluetoothGattService> services =
            gatt == null ? Collections.<BluetoothGattService>emptyList() : gatt.getServices();
        ArrayList<UUID> ids = new ArrayList<>();
        for (BluetoothGattService svc : services)
        {
            ids.add(svc.getUuid());
        }
        return ids;
    }

    /**
     * Remove a listener for the given service and characteristic. If no other listener remains for them,
     * the notification for the characteristic is turned off via
     * {@link BluetoothGatt#setCharacteristicNotification(BluetoothGattCharacteristic, boolean)}.
     * @param listener the listener to remove
     * @param serviceId the ID of the service being listened to
     * @param characteristicId the ID of the characteristic being listened to
     * @throws IllegalArgumentException if <code>service</code> or <code>characteristic</code> is
     *             <code>null</code>.
     */
    @Override
    public void addNotificationListener(
        CharacteristicChangedListener listener, UUID serviceId, UUID characteristicId)
    {
        if (serviceId == null)
        {
            throw new IllegalArgumentException("service is null");
        }
        if (characteristicId == null)
        {
            throw new IllegalArgumentException("characteristic is null");
        }
        // Becomes true if a different listener is still registered on this service and
        // characteristic. In that case notification stays on.
        boolean exists = false;
        List<FilteredChangeListener> toRemove = new ArrayList<>();
        // Held across removal and disabling, so a concurrent addCharacteristicListener cannot register and
        // enable between the two steps.
        synchronized (listenerLock)
        {
            for (FilteredChangeListener registered : listeners)
            {
                if (registered.serviceId.equals(serviceId)
                    && (registered.characteristicId.equals(characteristicId)))
                {
                    // Compared with equals, so every entry of this listener for the pair is
                    // removed, including duplicates.
                    if (registered.listener.equals(listener))
                    {
                        toRemove.add(registered);
                    }
                    else
                    {
                        exists = true;
                    }
                }
            }
            listeners.removeAll(toRemove);

            // Notification is also switched off when no listener was registered for the pair at
            // all.
            if (!exists)
            {
                BluetoothGatt gatt = this.gatt.get();
                if (gatt == null)
                {
                    return;
                }
                BluetoothGattCharacteristic characteristic =
                    findCharacteristic(gatt, serviceId, characteristicId);
                if (characteristic != null)
                {
                    try
                    {
                        // Only the local notification flag changes here. The remote descriptor is
                        // written only by setNotificationEnabled.
                        gatt.setCharacteristicNotification(
                            characteristic, false);
                    }
                    catch (Throwable t)
                    {
                        log.error("removeCharacteristicChangedCallback failed", t);
                    }
                }
            }
        }
    }

    /**
     * Get the MAC address of the peripheral this object is communicating with.
     * @return the MAC address of this object's device; never null or empty.
     */
    @NonNull
    @Override
    public String getMacAddress()
    {
        return macAddress;
    }

    /**
     * Get the device name of the peripheral this object is communicating with.
     * @see {@link BluetoothDevice#getName()}.
     * @return the name, or an empty string if there is no GATT connection
     */
    @NonNull
    @Override
    public String getName()
    {
        BluetoothGatt gatt = this.gatt.get();
        if (gatt == null)
        {
            return "";
        }
        return gatt.getDevice().getName();
    }

    /**
     * Add a listener for characteristic events. These events are received via
     * {@link #onCharacteristicChanged(BluetoothGatt, BluetoothGattCharacteristic)}.
     * The notification for the characteristic is enabled via
     * {@link BluetoothGatt#setCharacteristicNotification(BluetoothGattCharacteristic, boolean)}.
     * @param listener the listener to add
     * @param serviceId the ID of the service being listened to
     * @param characteristicId the ID of the characteristic being listened to
     * @throws IllegalArgumentException if <code>service</code> or <code>characteristic</code> is
     *             <code>null</code>.
     */
    @Override
    public void addCharacteristicListener(
        CharacteristicChangedListener listener, UUID serviceId, UUID characteristicId)
    {
        if (serviceId == null)
        {
            throw new IllegalArgumentException("service is null");
        }
        if (characteristicId == null)
        {
            throw new IllegalArgumentException("characteristic is null");
        }
        // When there is no connection or the characteristic is missing, the listener is not
        // registered and no exception is thrown.
        BluetoothGatt gatt = this.gatt.get();
        if (gatt == null)
        {
            log.warn("Cannot add characteristic listeners.  Device is not connected");
            return;
        }
        BluetoothGattCharacteristic characteristic =
            findCharacteristic(gatt, serviceId, characteristicId);
        if (characteristic == null)
        {
            return;
        }
        synchronized (listenerLock)
        {
            // Enabled and registered under the same lock that addNotificationListener uses,
            // so the two stay consistent.
            gatt.setCharacteristicNotification(characteristic, true);
            // FilteredChangeListener does not override equals, so adding the same listener twice
            // stores it twice and calls it twice per change.
            listeners.add(new FilteredChangeListener(listener, serviceId, characteristicId));
        }
    }

    /**
     * Removes a listener from all subscribed events. If this method is passed a listener that is not
     * registered for any event, nothing happens.
     * @param listener the listener to remove.
     */
    @Override
    public void removeCharacteristicListener(CharacteristicChangedListener listener)
    {
        // Iterates a snapshot of the set, so removals made inside the loop do not disturb it.
        for (FilteredChangeListener registered : listeners)
        {
            if (registered.listener.equals(listener))
            {
                addNotificationListener(listener, registered.serviceId, registered.characteristicId);
            }
        }
    }

    @Override
    public BleCharacteristicOutputStream openOutputStream(UUID serviceId, UUID characteristicId)
    {
        return new BleCharacteristicOutputStream(this, serviceId, characteristicId);
    }

    @Override
    public ListenableFuture<byte[]> readCharacteristic(UUID serviceId, UUID characteristicId)
    {
        // Null IDs throw at call time. Every other failure arrives through the returned future.
        if (serviceId == null)
        {
            throw new IllegalArgumentException("serviceUuid is null");
        }
        if (characteristicId == null)
        {
            throw new IllegalArgumentException("characteristicUuid is null");
        }
        return submitOperation(new Callable<byte[]>()
        {
            @Override
            public byte[] call() throws Exception
            {
                BluetoothGatt gatt = BleCommunication.this.gatt.get();
                if (gatt == null)
                {
                    log.warn("Attempt to read characteristic with no BluetoothGatt.");
                    // Integer.MIN_VALUE marks local failures that have no GATT status, such as a
                    // missing connection, a closed connection or a rejected submission.
                    throw new BleCommunicationException("Read failed", Integer.MIN_VALUE);
                }

                final BluetoothGattCharacteristic characteristic =
                    findCharacteristic(gatt, serviceId, characteristicId);
                if (characteristic == null)
                {
                    throw new BleCommunicationException("Read failed: characteristic does not exist.");
                }
                Result<byte[]> res = new Result<>("Read", log);
                // Published before the request is issued, so a callback that arrives early still
                // finds it.
                synchronized (gattLock)
                {
                    pendingReadResult = res;
                    pendingCharacteristic = characteristic;
                }
                try
                {
                    writeWithRetry(
                        BleCommunication.this,
                        new Predicate<Object>()
                        {
                            @Override
                            public boolean apply(Object target)
                            {
                                return gatt.readCharacteristic((BluetoothGattCharacteristic) target);
                            }
                        },
                        characteristic,
                        "Read");
                    // Not silent: after 30 s without a callback, this throws with
                    // BLE_ERROR_TIMEOUT.
                    return res.await(CHARACTERISTIC_IO_TIMEOUT_MS, false);
                }
                finally
                {
                    // Cleared in all cases, so a callback arriving after a timeout or failure
                    // finds nothing pending and returns.
                    synchronized (gattLock)
                    {
                        pendingReadResult = null;
                        pendingCharacteristic = null;
                    }
                }
            }
        });
    }

    @Override
    public ListenableFuture<Void> setNotificationEnabled(
        UUID serviceId, UUID characteristicId, boolean enable)
    {
        if (serviceId == null)
        {
            throw new IllegalArgumentException("service is null");
        }
        if (characteristicId == null)
        {
            throw new IllegalArgumentException("characteristic is null");
        }
        return submitOperation(new Callable<Void>()
        {
            @Override
            public Void call() throws Exception
            {
                final String operation = enable ? "enable" : "disable";
                log.trace(
                    "Attempt to {} notification of characteristic [{}] on service [{}], enabled [{}].",
                    operation, characteristicId, serviceId, enable);
                BluetoothGatt gatt = BleCommunication.this.gatt.get();
                if (gatt == null)
                {
                    log.warn("Attempt to set characteristic with no BluetoothGatt.");
                    throw new BleCommunicationException("Set characteristic failed", Integer.MIN_VALUE);
                }
                final BluetoothGattCharacteristic characteristic =
                    findCharacteristic(gatt, serviceId, characteristicId);
                if (characteristic == null)
                {
                    log.error(
                        "Failed to {} notification; characteristic [{}] does not exist on service [{}].",
                        operation,
                        characteristicId,
                        serviceId);
                    throw new BleCommunicationException("Set characteristic failed: characteristic does not exist");
                }

                // The first descriptor is taken as the one to write; it is not looked up by UUID.
                List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                if (descriptors == null || descriptors.size() == 0)
                {
                    log.error(
                        "Failed to {} notifications on characteristic [{}] of service [{}]; no descriptors.",
                        operation, characteristicId, serviceId);
                    throw new BleCommunicationException("Set characteristic failed: no descriptors");
                }
                final BluetoothGattDescriptor descriptor = descriptors.get(0);
                int props = characteristic.getProperties();
                byte[] writeVal;
                // Indication wins when the characteristic supports both. Disabling writes the same
                // value for both kinds.
                if ((props & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0)
                {
                    writeVal = enable
                        ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                }
                else if ((props & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0)
                {
                    writeVal = enable
                        ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                }
                else
                {
                    log.error(
                        "Failed to {} notifications on characteristic [{}] of service [{}]; "
                        + "characteristic does not support notification.", operation,
                        characteristicId,
                        serviceId);
                    throw new BleCommunicationException("Set characteristic failed: notification not supported");
                }
                // Effectively final copy for use inside the anonymous predicate.
                final byte[] descriptorValue = writeVal;
                Result<Void> res = new Result<>("Set characteristic", log);
                synchronized (gattLock)
                {
                    pendingNotifyResult = res;
                    // the write of this descriptor completes the request
                    pendingDescriptor = descriptor;
                    // when enabling, a change of the characteristic completes the request as well
                    if (enable == true)
                    {
                        pendingCharacteristic = characteristic;
                    }
                }
                try
                {
                    writeWithRetry(
                        BleCommunication.this,
                        new Predicate<Object>()
                        {

                            @Override
                            public boolean apply(Object target)
                            {
                                ((BluetoothGattDescriptor) target).setValue(descriptorValue);
                                // Only the remote descriptor is written here. Listeners are also
                                // called only after addCharacteristicListener has set the local flag.
                                return gatt.writeDescriptor((BluetoothGattDescriptor) target);
                            }
                        },
                        descriptor,
                        "Set characteristic");
                    return res.await(CHARACTERISTIC_IO_TIMEOUT_MS, false);
                }
                finally
                {
                    synchronized (gattLock)
                    {
                        pendingNotifyResult = null;
                        pendingDescriptor = null;
                        pendingCharacteristic = null;
                    }
                }
            }
        });
    }

    @Override
    public BleCharacteristicInputStream openInputStream(UUID serviceId, UUID characteristicId)
        throws IOException
    {
        return new BleCharacteristicInputStream(this, serviceId, characteristicId);
    }

    @Override
    public ListenableFuture<Void> writeCharacteristic(
        UUID serviceId, UUID characteristicId, byte[] data)
    {
        if (serviceId == null)
        {
            throw new IllegalArgumentException("serviceUuid is null");
        }
        if (characteristicId == null)
        {
            throw new IllegalArgumentException("characteristicUuid is null");
        }
        // With the default write type, the task completes when onCharacteristicWrite reports the
        // result.
        return submitOperation(
            new CharacteristicWriteTask(this, serviceId, characteristicId,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, data));
    }

    @Override
    public ListenableFuture<Void> writeCharacteristicBytes(
        UUID serviceId, UUID characteristicId, byte[] data)
    {
        if (serviceId == null)
        {
            throw new IllegalArgumentException("serviceUuid is null");
        }
        if (characteristicId == null)
        {
            throw new IllegalArgumentException("characteristicUuid is null");
        }
        // No-response is used only if the characteristic supports it; otherwise
        // CharacteristicWriteTask falls back to the default type.
        return
            submitOperation(
                new CharacteristicWriteTask(this, serviceId, characteristicId,
                    BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, data));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
        BluetoothGattCharacteristic characteristic)
    {
        // Copied so later notifications cannot change the bytes handed out. The one copy is shared
        // by all listeners, so they must not modify it.
        byte[] value = characteristic.getValue().clone();
        UUID serviceId = characteristic.getService().getUuid();
        UUID characteristicId = characteristic.getUuid();
        // Every listener sees every change and filters by its own IDs. An exception from one
        // listener does not stop the rest.
        for (CharacteristicChangedListener listener : listeners)
        {
            try
            {
                listener.onCharacteristicChanged2(
                    this, serviceId, characteristicId, value);
            }
            catch (Exception e)
            {
                log.warn("Unexpected exception thrown by listener", e);
            }
        }
        // A pending enable request also completes on the first change of its characteristic, which
        // may come before the descriptor write callback.
        Result<Void> res;
        BluetoothGattCharacteristic expectedCharacteristic;
        synchronized (gattLock)
        {
            res = pendingNotifyResult;
            if (res == null || (expectedCharacteristic = pendingCharacteristic) == null)
            {
                return;
            }
        }
        if (characteristic.equals(expectedCharacteristic))
        {
            res.setValue(null);
        }
    }

    @Override
    public void onCharacteristicRead(
        BluetoothGatt gatt,
        BluetoothGattCharacteristic characteristic, int status)
    {

        Result<byte[]> res;
        BluetoothGattCharacteristic expectedCharacteristic;
        synchronized (gattLock)
        {
            res = pendingReadResult;
            if (res == null || (expectedCharacteristic = pendingCharacteristic) == null)
            {
                return;
            }
        }
        // A callback for another characteristic is ignored, and the read keeps waiting.
        if (expectedCharacteristic.equals(characteristic))
        {
            // 0 is the GATT success status.
            if (status == 0)
            {
                res.setValue(characteristic.getValue().clone());
            }
            else
            {
                res.fail(new BleCommunicationException("Read failed", status));
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,
        BluetoothGattCharacteristic characteristic,
        int status)
    {
        Result<Void> res;
        BluetoothGattCharacteristic expectedCharacteristic;
        synchronized (gattLock)
        {
            res = pendingWriteResult;
            if (res == null || (expectedCharacteristic = pendingCharacteristic) == null)
            {
                return;
            }
        }
        if (characteristic.equals(expectedCharacteristic))
        {
            if (status == 0)
            {
                res.setValue(null);
            }
            else
            {
                res.fail(new BleCommunicationException("Write failed", status));
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
    {
        // Connection and discovery events go straight to the owner's callback.
        gattCallback.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
    {
        Result<Void> res;
        BluetoothGattDescriptor expectedDescriptor;
        synchronized (gattLock)
        {
            res = pendingNotifyResult;
            if (res == null || (expectedDescriptor = pendingDescriptor) == null)
            {
                return;
            }
        }
        if (descriptor.equals(expectedDescriptor))
        {
            if (status == 0)
            {
                res.setValue(null);
            }
            else
            {
                res.fail(new BleCommunicationException("Set characteristic failed", status));
            }
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status)
    {
        Result<Void> res;
        synchronized (gattLock)
        {
            res = pendingMtuResult;
            if (res == null)
            {
                // With the workaround active, an MTU change without a pending request is accepted:
                // the MTU is stored and a completed result is left for a later request to pick up.
                if (BleConnection.isMtuWorkaroundNeeded() && mtu > 0)
                {
                    log.warn(
                        "unexpected onMtuChange: status=" + status + "; mtu=" + (mtu - GATT_HEADER_SIZE));
                    this.mtu.set(mtu - GATT_HEADER_SIZE);
                    // This completed Result stays in pendingMtuResult for the next MtuRequestTask
                    // to pick up.
                    pendingMtuResult = new Result<>("RequestMtu", log);
                    pendingMtuResult.setValue(null);
                }
                return;
            }
        }
        // With the workaround active, any positive MTU counts as success even when the status is
        // not 0.
        if ((status == 0 || BleConnection.isMtuWorkaroundNeeded()) && mtu > 0)
        {
            // success
            if (status == 0)
            {
                log.debug("onMtuChange: max write length to " + (mtu - GATT_HEADER_SIZE) + " bytes");
            }
            else
            {
                log.warn(
                    "onMtuChange: max write length to " + (mtu - GATT_HEADER_SIZE) + " bytes; "
                    + "invalid status=" + status);
            }
            // For example, a reported MTU of 247 stores 244 bytes.
            this.mtu.set(mtu - GATT_HEADER_SIZE);
            res.setValue(null);
        }
        else
        {
            // An MTU of zero or less always fails the request.
            log.warn("invalid onMtuChange: status=" + status + "; mtu=" + mtu);
            res.fail(new BleCommunicationException("Request MTU failed", status));
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status)
    {
        throw new NullPointerException();
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status)
    {
        gattCallback.onServicesDiscovered(gatt, status);
    }

    /**
     * Fails waiting reads, writes and notify requests with Integer.MIN_VALUE, clears listeners and
     * stops the executor. A shut-down executor cannot restart, so submitOperation fails every
     * operation from here on.
     */
    public void resetOperations()
    {
        connected.set(false);
        listeners.clear();
        synchronized (gattLock)
        {
            pendingCharacteristic = null;
            pendingDescriptor = null;
            if (null != pendingReadResult)
            {
                pendingReadResult.fail(
                    new BleCommunicationException("Read failed: connection closed.", Integer.MIN_VALUE));
                pendingReadResult = null;
            }
            if (null != pendingWriteResult)
            {
                pendingWriteResult.fail(
                    new BleCommunicationException("Write failed: connection closed.", Integer.MIN_VALUE));
                pendingWriteResult = null;
            }
            if (null != pendingNotifyResult)
            {
                pendingNotifyResult.fail(
                    new BleCommunicationException("Set characteristic failed: connection closed.",
                        Integer.MIN_VALUE));
                pendingNotifyResult = null;
            }
        }
        // Locked together with submitOperation, so no task can slip in between its isShutdown
        // check and the shutdown.
        synchronized (executor)
        {
            // shutdownNow interrupts a running task. Its Result.await then throws an interrupted
            // failure.
            executor.shutdownNow();
        }
    }

    /**
     * Returns null when the service or characteristic is missing, or when the stack throws.
     * Callers treat null as "does not exist".
     */
    public BluetoothGattCharacteristic findCharacteristic(
        BluetoothGatt gatt, UUID serviceId,
        UUID characteristicId)
    {
        BluetoothGattService service;
        try
        {
            // A Throwable here returns null without logging.
            service = gatt.getService(serviceId);
        }
        catch (Throwable e)
        {
            return null;
        }
        // exceptions thrown by the BT stack are treated as a missing characteristic
        try
        {
            if (service == null)
            {
                log.error(
                    "Cannot access characteristic [{}]; service [{}] does not exist.", characteristicId,
                    serviceId);
                return null;
            }
            BluetoothGattCharacteristic characteristic = service
                .getCharacteristic(characteristicId);
            if (characteristic == null)
            {
                log.error(
                    "Characteristic [{}] does not exist on service [{}].", characteristicId, serviceId);
            }
            return characteristic;
        }
        catch (Throwable e)
        {
            return null;
        }
    }

    /**
     * Never throws. When there is no connection, the executor is shut down or a task is rejected,
     * it returns an already failed future with Integer.MIN_VALUE.
     */
    public <T> ListenableFuture<T> submitOperation(Callable<T> callable)
    {
        try
        {
            if (connected.get())
            {
                // Makes the shutdown check and the submission atomic with respect to
                // resetOperations.
                synchronized (executor)
                {
                    if (!executor.isShutdown())
                    {
                        return executor.submit(callable);
                    }
                }
            }
        }
        catch (RejectedExecutionException e)
        {
            log.error("Call submitted after device disconnected", e);
        }
        return Futures.immediateFailedFuture(new BleCommunicationException("Operation failed", Integer.MIN_VALUE));
    }

    /**
     * Wraps a listener with the service and characteristic it is registered for. It passes on only
     * changes that match both IDs.
     */
    public static class FilteredChangeListener
        implements CharacteristicChangedListener
    {
        public final UUID serviceId, characteristicId;
        public final CharacteristicChangedListener listener;

        public FilteredChangeListener(CharacteristicChangedListener listener, UUID serviceId, UUID characteristicId)
        {
            this.listener = listener;
            this.serviceId = serviceId;
            this.characteristicId = characteristicId;
        }

        @Override
        public void onCharacteristicChanged2(BleGatt gatt, UUID service, UUID characteristic,
            byte[] value)
        {
            if (serviceId.equals(service) && characteristicId.equals(characteristic))
            {
                listener.onCharacteristicChanged2(gatt, service, characteristic, value);
            }
        }
    }

    /**
     * Holds the outcome of a GATT callback for the thread waiting on it.
     */
    public static class Result<T>
    {
        public final Logger log;
        public final String description;
        /**
         * These fields are guarded by this Result's monitor.
         */
        public boolean done;
        public T value;
        public BleCommunicationException error;

        public Result(@NonNull String description, @NonNull Logger log)
        {
            this.log = log;
            this.description = description;
        }

        /**
         * Block until the Result is completed, returning the success value or throwing the failure exception.
         * @param timeoutMs the number of milliseconds to wait for a result
         * @param silent if true, returns null on time out instead of throwing
         * @return the deferred value; note that if <code>T</code> is <code>Void</code>, this will always return
         *         <code>null</code>.
         * @throws BleCommunicationException if the result failed, timed out or the thread was unable to wait for
         *             a result
         */
        public T await(long timeoutMs, boolean silent) throws BleCommunicationException
        {
            try
            {
                final long startTimeMs = SystemClock.elapsedRealtime();
                synchronized (this)
                {
                    while (!done)
                    {
                        // The remaining time is recomputed on each wakeup, so spurious wakeups do
                        // not extend the total wait. For example, with a 30000 ms timeout and a
                        // wakeup at 12000 ms, it waits 18000 ms more.
                        long waitTimeMs = timeoutMs - (SystemClock.elapsedRealtime() - startTimeMs);
                        // Must stop at zero, because wait(0) would block with no timeout.
                        if (waitTimeMs <= 0)
                        {
                            break;
                        }
                        wait(waitTimeMs);
                    }
                    if (!done)
                    {
                        String message = description + " timed out after " + timeoutMs + " ms";
                        if (silent)
                        {
                            log.warn(message);
                            return null;
                        }
                        throw new BleCommunicationException(message, BLE_ERROR_TIMEOUT);
                    }
                    if (error != null)
                    {
                        // Rethrows the exact exception passed to fail.
                        throw error;
                    }
                    return value;
                }
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                throw new BleCommunicationException(description + " failed: interrupted");
            }
        }

        /**
         * Submit the successful value of the operation. After this, {@link #await} will return this value.
         * This must only be called once per object; subsequent calls will be ignored.
         * @param value the successful value to report; note that if <code>T</code> is <code>Void</code> this
         *            will always be <code>null</code>.
         */
        public void setValue(T value)
        {
            synchronized (this)
            {
                // The first completion wins. This lets either the descriptor write or the
                // characteristic change finish an enable request, and the later one is ignored.
                if (!done)
                {
                    this.value = value;
                    this.done = true;
                    notifyAll();
                }
            }
        }

        /**
         * Report the failure state of the operation. After this, {@link #await} will throw an exception.
         * This must only be called once per object; subsequent calls will be ignored.
         * @param error the BLE error to report; may not be null
         */
        public void fail(@NonNull final BleCommunicationException error)
        {
            synchronized (this)
            {
                if (!done)
                {
                    this.done = true;
                    this.error = error;
                    notifyAll();
                }
            }
        }
    }
}
