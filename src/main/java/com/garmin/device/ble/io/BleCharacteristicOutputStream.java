package com.garmin.device.ble.io;

import androidx.annotation.NonNull;

import com.garmin.device.ble.BleCommunicationException;
import com.garmin.device.ble.BleGatt;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Streams data to a BLE endpoint, sends it in MTU-sized chunks to it and awaits confirmation for each one.
 *
 * This is an optimized instance of OutputStream that assumes that MTU will not change too often
 * during the course of its life (typically, it won't).
 * It re-scratches the buffer whenever the MTU changes.
 */
public class BleCharacteristicOutputStream extends OutputStream
{
  /** Bridge. */
  public final BleGatt gatt;
  /** Target endpoint. */
  public final UUID serviceUuid;
  /** Target characteristic. */
  public final UUID characteristicUuid;
  /** Chunk. */
  public byte[] buffer;

  /**
   * Constructs a ble output stream for the given endpoint.
   *
   * @param gatt     where
   * @param serviceId  service
   * @param characteristicId  to write to
   */
  public BleCharacteristicOutputStream(final BleGatt gatt, final UUID serviceId, final UUID characteristicId)
  {
    if (serviceId == null)
    {
      throw new IllegalArgumentException("service is null");
    }
    if (characteristicId == null)
    {
      throw new IllegalArgumentException("characteristic is null");
    }
    this.gatt = gatt;
    this.serviceUuid = serviceId;
    this.characteristicUuid = characteristicId;
  }

  @Override
  public final void write(@NonNull final byte[] buffer) throws IOException
  {
    write(buffer, 0, buffer.length);
  }

  @Override
  public final void write(final int oneByte) throws IOException
  {
    write(new byte[] { (byte) oneByte }, 0, 1);
  }

  @Override
  public final void write(@NonNull final byte[] buffer, final int offset, final int count) throws IOException
  {
    // Sends count bytes from offset in chunks of at most the MTU, awaiting each write before the
    // next. For example, MTU 20 and count 45 gives chunks of 20, 20 and 5. A count of 0 sends
    // nothing.
    int writeOffset = 0;
    while (writeOffset < count)
    {
      final BleGatt gatt = this.gatt;
      final int mtu = gatt.getMtu();
      final int writeChunkSize = Math.min(gatt.getMtu(), count - writeOffset);
      // The scratch buffer always matches the current MTU. It is replaced when missing or of a
      // different length than the current MTU.
      if (this.buffer == null || this.buffer.length != mtu)
      {
        this.buffer = new byte[mtu];
      }
      final byte[] chunk;
      // A full-size chunk reuses the scratch buffer. A shorter tail gets its own exact-length
      // copy, because the whole array is passed as the value.
      if (writeChunkSize == mtu)
      {
        chunk = this.buffer;
        System.arraycopy(buffer, offset + writeOffset, chunk, 0, writeChunkSize);
      }
      else
      {
        chunk = Arrays.copyOfRange(buffer, offset + writeOffset, offset + writeOffset + writeChunkSize);
      }
      // the write completes asynchronously; it is awaited below.
      final Future future = gatt.writeCharacteristic(serviceUuid, characteristicUuid, chunk);
      try
      {
        future.get();
        // writeOffset advances only after the write has completed successfully.
        writeOffset += writeChunkSize;
      }
      catch (InterruptedException e)
      {
        // The interrupt flag is restored before throwing, so callers further up still see it.
        Thread.currentThread().interrupt();
        throw new BleCommunicationException("Write failed: thread interrupted", e);
      }
      catch (ExecutionException e)
      {
        final Throwable cause = e.getCause();
        // A BleCommunicationException from the write is rethrown unchanged, keeping its error
        // code. Other causes are wrapped: a TimeoutException maps to TIMEOUT_STATUS and anything
        // else to an unspecified failure.
        if (cause instanceof BleCommunicationException)
        {
          throw (BleCommunicationException) cause;
        }
        throw new BleCommunicationException("Write failed", cause);
      }
    }
  }
}
