/*
 * Performs one characteristic write as a Callable, run by BleCommunication.submitOperation on its
 * executor thread. It looks up the characteristic and publishes a Result and the characteristic in
 * the shared pending fields under gattLock. It then issues the write through writeWithRetry and
 * blocks until onCharacteristicWrite completes the Result or the timeout passes. A shared count of
 * consecutive failures decides when the whole connection is reset and the GATT link disconnected.
 */
package com.garmin.device.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.google.common.base.Predicate;

import java.util.UUID;
import java.util.concurrent.Callable;

class CharacteristicWriteTask implements Callable<Void>
{
    private final BleCommunication communication;
    private final UUID serviceUuid;
    private final UUID characteristicUuid;
    /**
     * The requested write type; call() may turn WRITE_TYPE_NO_RESPONSE into WRITE_TYPE_DEFAULT.
     */
    private final int writeType;
    private final byte[] value;

    public CharacteristicWriteTask(
        BleCommunication communication, UUID serviceUuid, UUID characteristicUuid,
        int writeType, byte[] value)
    {
        this.communication = communication;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.writeType = writeType;
        this.value = value;
    }

    @Override
    public Void call() throws Exception
    {
        BluetoothGatt gatt = communication.gatt.get();
        // A missing connection or characteristic throws here, before the try block, so such
        // failures do not add to writeFailureCount.
        if (gatt == null)
        {
            communication.log.warn("Attempt to write characteristic with no BluetoothGatt.");
            throw new BleCommunicationException("Write failed", Integer.MIN_VALUE);
        }
        final BluetoothGattCharacteristic characteristic =
            communication.findCharacteristic(gatt, serviceUuid, characteristicUuid);
        if (characteristic == null)
        {
            throw new BleCommunicationException("Write failed: characteristic does not exist");
        }

        // No-response is used only when it is both requested and advertised in the
        // characteristic's properties; a characteristic without PROPERTY_WRITE_NO_RESPONSE gets a
        // default write that waits for a response.
        final int finalWriteType =
            (writeType == BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                && ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0))
                ?
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;

        BleCommunication.Result<Void> res = new BleCommunication.Result<>("Write", communication.log);
        // Published before the write is issued, so onCharacteristicWrite, which matches against
        // pendingCharacteristic, finds the Result even if the stack answers at once.
        synchronized (communication.gattLock)
        {
            communication.pendingWriteResult = res;
            communication.pendingCharacteristic = characteristic;
        }
        try
        {
            BleCommunication.writeWithRetry(
                communication,
                new Predicate<Object>()
                {
                    @Override
                    public boolean apply(Object target)
                    {
                        BluetoothGattCharacteristic targetCharacteristic = (BluetoothGattCharacteristic) target;
                        targetCharacteristic.setWriteType(finalWriteType);
                        // Write type and value are set again on each attempt; if setValue returns
                        // false, writeCharacteristic is skipped and the attempt counts as not
                        // accepted.
                        return targetCharacteristic.setValue(value) && gatt.writeCharacteristic(targetCharacteristic);
                    }
                },
                characteristic,
                "Write");
            // Not silent: a timeout throws, so it is counted as a failure.
            Void result = res.await(BleCommunication.CHARACTERISTIC_IO_TIMEOUT_MS, false);
            // Reset to 0 failure count
            communication.writeFailureCount.set(0);
            return result;
        }
        catch (Exception e)
        {
            final int MAX_FAILURE_COUNT = 5;
            // The count spans tasks and only a successful write resets it. Four failures followed
            // by a success leave it at 0. Five in a row trigger resetOperations, which fails
            // pending results, clears listeners and shuts down the executor, and then a
            // disconnect.
            if (communication.writeFailureCount.incrementAndGet() >= MAX_FAILURE_COUNT)
            {
                communication.log.error("Multiple write failures. Resetting connection", e);
                communication.resetOperations();
                BluetoothGatt currentGatt = communication.gatt.get();
                if (currentGatt != null)
                {
                    try
                    {
                        currentGatt.disconnect();
                    }
                    catch (Exception e2)
                    {
                        communication.log.warn("Suppressing NPE in BT stack.", e2);
                    }
                }
            }
            // The original exception is rethrown in both cases, so the returned future fails with
            // it.
            throw e;
        }
        finally
        {
            // Cleared in every case, so onCharacteristicWrite ignores a late callback for this
            // write.
            synchronized (communication.gattLock)
            {
                communication.pendingWriteResult = null;
                communication.pendingCharacteristic = null;
            }
        }
    }
}
