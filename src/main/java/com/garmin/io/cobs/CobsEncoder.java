package com.garmin.io.cobs;

/**
 * Holds the buffer used while Cobs encoding.
 */
public class CobsEncoder
{
  /**
   * A reusable buffer for storing encoded bytes, grown as needed.
   */
  public byte[] buffer;
}
