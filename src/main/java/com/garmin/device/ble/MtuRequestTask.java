/*
 * Asks the peripheral for an MTU of MTU_DESIRED and waits for onMtuChanged, which stores the new
 * write length in BleCommunication.mtu and completes the pending Result. When
 * BleConnection.isMtuWorkaroundNeeded() holds and a Result is already in pendingMtuResult, that
 * Result is reused and no new request is sent.
 */
package com.garmin.device.ble;

import android.bluetooth.BluetoothGatt;

import com.google.common.base.Predicate;

import java.util.concurrent.Callable;

class MtuRequestTask implements Callable<Void>
{
    private final BleCommunication communication;

    public MtuRequestTask(BleCommunication communication)
    {
        this.communication = communication;
    }

    @Override
    public Void call() throws Exception
    {
        final BluetoothGatt gatt = communication.gatt.get();
        if (gatt == null)
        {
            communication.log.warn("Attempt to read characteristic with no BluetoothGatt.");
            throw new BleCommunicationException("Read failed", Integer.MIN_VALUE);
        }
        final BleCommunication.Result<Void> res = new BleCommunication.Result<>("RequestMtu", communication.log);
        final BleCommunication.Result<Void> special;
        synchronized (communication.gattLock)
        {
            // with the workaround active, reuse a result left by an earlier MTU change
            special =
                BleConnection.isMtuWorkaroundNeeded() ?
                    communication.pendingMtuResult
                    :
                    null;
            if (special == null)
            {
                communication.pendingMtuResult = res;
            }
        }
        if (special != null)
        {
            communication.log.warn(
                "Previous mtuResult already detected, skipping duplicate requestMtu");
            // Silent wait of up to 5000 ms, so a timeout returns null instead of throwing. This
            // path returns before the try block, so pendingMtuResult is not cleared here.
            return special.await(BleCommunication.MTU_REQUEST_TIMEOUT_SPECIAL_MS, true);
        }
        try
        {
            // requestMtu takes no target, so null is passed; writeWithRetry still applies its
            // pacing and up to five attempts.
            BleCommunication.writeWithRetry(
                communication,
                new Predicate<Object>()
                {
                    @Override
                    public boolean apply(Object target)
                    {
                        return gatt.requestMtu(BleCommunication.MTU_DESIRED);
                    }
                },
                null,
                "RequestMtu");
            // With the workaround active the wait drops from 30000 to 5000 ms, and a timeout
            // throws.
            return res.await(
                BleConnection.isMtuWorkaroundNeeded()
                    ? BleCommunication.MTU_REQUEST_TIMEOUT_SPECIAL_MS
                    : BleCommunication.MTU_REQUEST_TIMEOUT_DEFAULT_MS, false);
        }
        finally
        {
            // Once this is cleared, onMtuChanged treats any later MTU change as unrequested.
            communication.pendingMtuResult = null;
        }
    }
}
