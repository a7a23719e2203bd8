package com.garmin.device.ble.io;

import com.garmin.device.ble.Ble;
import com.garmin.device.ble.BleGatt;
import com.garmin.device.ble.CharacteristicChangedListener;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Enables to read characteristic changes in terms of a java.io.InputStream.
 */
public class BleCharacteristicInputStream extends FilterInputStream implements CharacteristicChangedListener
{
  /** Logger of this stream. */
  public final Logger logger;
  /** Handles to the GATT interface. */
  public final BleGatt gatt;
  /** UUID of the characteristic in question. */
  public final UUID characteristicUuid;
  /** Pipe to the input stream (this one). */
  public final PipedOutputStream pipeOutput;
  /** Determine if computing maximum chunk stats. */
  public boolean trackMaxLength = false;
  public int maxChunkSize = 0;

  /**
   * Constructs a new input stream that can "listen" to BLE notifications on the
   * specified endpoint.
   *
   * @param gatt           our bridge to the BluetoothGatt interface
   * @param serviceUuid       service of the target endpoint
   * @param charUuid  the receiving endpoint UUID
   */
  public BleCharacteristicInputStream(final BleGatt gatt, final UUID serviceUuid, final UUID charUuid) throws IOException
  {
    // The filtered stream reads from a pipe, and onCharacteristicChanged2 pushes notification
    // bytes into its other end.
    super(new PipedInputStream());
    if (serviceUuid == null)
    {
      throw new IllegalArgumentException("service is null");
    }

    if (charUuid == null)
    {
      throw new IllegalArgumentException("characteristic is null");
    }

    this.logger = LoggerFactory.getLogger(Ble.describe(this, "BleCharacteristicInputStream", gatt.getMacAddress()));

    this.gatt = gatt;
    this.characteristicUuid = charUuid;

    // Must be connected before the listener is registered below. Writing to an unconnected
    // PipedOutputStream throws an IOException.
    this.pipeOutput = new PipedOutputStream((PipedInputStream) in);

    gatt.addCharacteristicListener(this, serviceUuid, charUuid);
  }

  @Override
  public final void onCharacteristicChanged2(final BleGatt gatt, final UUID serviceUuid, final UUID uuid, final byte[] value)
  {
    final PipedOutputStream pio = pipeOutput;

    // Changes for other characteristics are ignored. The service UUID is not compared.
    if (characteristicUuid.equals(uuid))
    {
      try
      {
        // PipedOutputStream.write blocks while the pipe buffer (1024 bytes by default) is full.
        // The notifying thread therefore waits until the reader drains it.
        pio.write(value);
        pio.flush();

        if (trackMaxLength)
        {
          // Records the largest notification length seen, only while trackMaxLength is set.
          maxChunkSize = Math.max(maxChunkSize, value.length);
        }
      }
      catch (IOException e)
      {
        logger.error("Failed to write characteristic change", e);
      }
    }
  }

  @Override
  public final void close() throws IOException
  {
    // The listener is removed first, so no further change is written into the closing pipe.
    // super.close runs even if closing the pipe throws.
    gatt.removeCharacteristicListener(this);
    try
    {
      pipeOutput.close();
    }
    finally
    {
      super.close();
    }
  }
}
