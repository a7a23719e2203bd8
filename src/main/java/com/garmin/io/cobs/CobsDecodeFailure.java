package com.garmin.io.cobs;

/**
 * Why a COBS frame could not be decoded.
 */
public enum CobsDecodeFailure
{
  /** A block's code byte points past the end of the encoded frame (the frame was cut short). */
  ENCODE_BUFFER_OVERRUN,
  /** The encoded frame holds a zero byte, which COBS never writes inside a frame. */
  ZERO_BYTE_IN_INPUT,
  /** The input ended before the frame's end marker. */
  UNEXPECTED_END_OF_FRAME
}
