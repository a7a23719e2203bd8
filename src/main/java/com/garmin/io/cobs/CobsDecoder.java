package com.garmin.io.cobs;

/**
 * Decodes one Consistent Overhead Byte Stuffed (COBS) frame, the reverse of {@link CobsWriter#writeFrame}.
 */
public class CobsDecoder
{
  /**
   * A reusable buffer for decoded bytes, grown as needed.
   */
  public byte[] buffer;

  /**
   * Decodes the first {@code length} bytes of {@code encoded} (one frame, without its 0x00 markers).
   *
   * @return the decoded bytes.
   * @throws CobsDecodeException If the frame holds a zero byte or a block runs past its end.
   */
  public byte[] decode(int length, byte[] encoded) throws CobsDecodeException
  {
    if (buffer == null || buffer.length < length) {
      buffer = new byte[length];
    }
    int size = 0;
    int i = 0;
    while (i < length)
    {
      int code = encoded[i++] & 0xff;
      if (code == 0) {
        throw new CobsDecodeException(CobsDecodeFailure.ZERO_BYTE_IN_INPUT);
      }
      if (i + code - 1 > length) {
        throw new CobsDecodeException(CobsDecodeFailure.ENCODE_BUFFER_OVERRUN);
      }
      for (int k = 1; k < code; k++)
      {
        byte b = encoded[i++];
        if (b == 0) {
          throw new CobsDecodeException(CobsDecodeFailure.ZERO_BYTE_IN_INPUT);
        }
        buffer[size++] = b;
      }
      // A block shorter than 0xfe data bytes stands for a zero that follows it, except at the frame's end.
      if (code != 0xff && i < length) {
        buffer[size++] = 0;
      }
    }
    byte[] out = new byte[size];
    System.arraycopy(buffer, 0, out, 0, size);
    return out;
  }
}
