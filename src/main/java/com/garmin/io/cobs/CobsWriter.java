package com.garmin.io.cobs;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a Cobs encoded data stream.
 * <p>
 * Each frame is encoded, written between 0x00 delimiters to the backing output stream and flushed.
 * </p>
 */
public class CobsWriter implements Closeable
{
  /**
   * The stream writer that does the actual writing of the compressed data.
   */
  public final BufferedOutputStream output;
  public final CobsEncoder encoder;


  /**
   * Construct new CobsWriter.
   *
   * @param output The output stream the CobsWriter writes Cobs encoded frames to.
   */
  public CobsWriter(OutputStream output)
  {
    CobsEncoder encoder = new CobsEncoder();
    encoder.buffer = new byte[0];
    this.encoder = encoder;
    if (output == null)
    {
      throw new IllegalArgumentException("output is null");
    }
    this.output = new BufferedOutputStream(output);
  }

  /**
   * COBS compression encode the buffer of data and writes it to the base stream.
   *
   * @param length number of bytes to encode and write
   * @param buffer the buffer to read data from
   */
  public final void writeFrame(int length, byte[] buffer) throws IOException
  {
    byte[] d;
    if (buffer == null) throw new IllegalArgumentException("buffer is null");
    if (length < 0) throw new IndexOutOfBoundsException("offset and length must be positive");
    if (length > buffer.length) throw new IndexOutOfBoundsException("offset + length is greater than buffer.length");

    if (buffer.length == 0)
    {
      d = new byte[0];
    }
    else
    {
      //Find maximum size
      int max = length + (length / 0xfe);
      if (length % 0xfe > 0 || length == 0) {
        max++;
      }

      if (encoder.buffer.length < max) {
        encoder.buffer = new byte[max];
      }

      int o = 1; //output index, offset 1 for the first distance holder byte
      int c = 0; //index of the distance holder byte in the output
      int e = 1; //distance from the distance holder to the next 0x00
      int size = 0; //number of encoded bytes
      boolean was0xfe = false;

      for (int i = 0; i < length; i++)
      {
        if (buffer[i] == 0)
        {
          //write the distance from the previous 0x00 to this
          encoder.buffer[c] = (byte) e;
          size++;
          e = 1;
          //next output byte is the new distance holder
          c = o++;
          was0xfe = false;
        }
        else
        {
          encoder.buffer[o++] = buffer[i];
          size++;

          //Check to see if we've hit the 0xfe limit. If so we'll have to
          //start a new output block.
          if (++e == 0xff)
          {
            //write out the distance of the full block
            encoder.buffer[c] = (byte) e;
            size++;
            e = 1;
            //point to the new output byte to be the next distance holder
            c = o++;
            was0xfe = true;
          }
          else
          {
            was0xfe = false;
          }
        }
      }
      //If the last block was not a full 0xfe block its distance holder is still open.
      if (!was0xfe)
      {
        //write out the distance to the end
        encoder.buffer[c] = (byte) e;
        size++;
      }
      //Compact down the encoded payload to only include actual values.
      d = new byte[size];
      System.arraycopy(encoder.buffer, 0, d, 0, size);
    }

    // COBS terminator
    this.output.write(0x00);
    this.output.write(d);
    // COBS terminator
    this.output.write(0x00);
    this.output.flush();
  }


  /**
   * Closes the CobsWriter and the underlying output stream.
   * @throws IOException if an I/O error occurs
   */
  @Override
  public final void close() throws IOException
  {
    this.output.close();
  }
}
