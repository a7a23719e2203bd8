package com.garmin.io.cobs;

/**
 * Thrown to indicate that COBS decoding failed.
 */
public class CobsDecodeException extends Exception
{
  /**
   * The failure condition that caused the {@link CobsDecodeException} to be thrown.
   */
  public final CobsDecodeFailure failure;

  /**
   * Constructs an {@link CobsDecodeException} with the specified failure condition.
   * The detail message is derived from the enumeration name, "Cobs decode failed: {name}".
   *
   * @param failure The failure condition.
   */
  public CobsDecodeException(CobsDecodeFailure failure)
  {
    super("Cobs decode failed: " + failure.name());

    this.failure = failure;
  }
}
