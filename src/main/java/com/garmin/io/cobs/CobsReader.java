package com.garmin.io.cobs;

import android.util.Log;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a Consistent Overhead Byte Stuffed (COBS) encoded data stream.
 * <p>
 * This reader reads fully Cobs encoded frames from a stream.
 */
public final class CobsReader implements Closeable
{
  /**
   * The COBS decompression where the actual work of decompressing the stream is done.
   */
  public final CobsDecoder decoder;

  /**
   * A flag indicating the last frame failed to decode with an encode buffer overrun.
   */
  public boolean overran;

  /**
   * The underlying input stream to read the packets from.
   */
  public final InputStream input;

  public final int bufferSize = 16 * 1024;
  /**
   * The buffer where data is stored until a full Cobs frame is read and decoded by {@link CobsReader#decoder}.
   */
  public byte[] buffer;

  /**
   * Construct new CobsReader.
   *
   * @param input An InputStream to read Cobs data from.
   */
  public CobsReader(InputStream input)
  {
    CobsDecoder decoder = new CobsDecoder();
    decoder.buffer = new byte[1024];
    this.decoder = decoder;
    if (input == null)
    {
      throw new IllegalArgumentException("input is null");
    }
    this.input = input;
  }

  /**
   * Reads a full Cobs encoded frame and decodes it.
   *
   * @return the decoded frame.
   * @throws EOFException If the end of the the input stream was reached.
   * @throws CobsDecodeException If the frame was too large for the receive buffer or the decoding failed.
   * @throws IOException If an IO related exception happened on the underlying stream.
   */
  public final byte[] readFrame() throws IOException, CobsDecodeException
  {
    // Allocate the read buffer if it's missing or has the wrong size.
    if (this.buffer == null || this.buffer.length != bufferSize) {
      this.buffer = new byte[bufferSize];
    }

    // Unless the last frame failed with a buffer overrun,
    // skip to the next framing byte before reading the frame
    if (!this.overran)
    {
      for (int ch; (ch = this.input.read()) != 0; ) {
        if (ch == -1) {
          throw new EOFException();
        }
        String.format("Found non-zero byte looking for framing byte: %x", ch);
      }
    }
    this.overran = false;

    // look for the first byte that's non-zero
    int b;
    for (b = 0; (b = this.input.read()) == 0; ) {
    }

    int frameSize = 0;
    while (b != -1)
    {
      buffer[frameSize++] = (byte) b;
      b = this.input.read();
      if ((b == 0) || (frameSize >= buffer.length)) {

        if (b != 0) {
          Log.e("ContentValues", "overran input buffer before end of frame marker found.");
        }
        try {
          return this.decoder.decode(frameSize, buffer);
        } catch (CobsDecodeException ex) {
          if (ex.failure == CobsDecodeFailure.ENCODE_BUFFER_OVERRUN) {
            this.overran = true;
          }
          throw ex;
        }
      }
    }

    throw new EOFException();
  }

  /**
   * Closes the CobsReader and the underlying InputStream.
   */
  @Override
  public final void close() throws IOException
  {
    this.input.close();
  }
}
