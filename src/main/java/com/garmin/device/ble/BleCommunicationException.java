package com.garmin.device.ble;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Exception that unifies a wide range of connection-related exceptions arising
 * from high level BLE operations. When converting BLE-specific statuses
 * into Java exceptions, this can be used as a catch-all.
 */
public final class BleCommunicationException extends IOException
{
  /** Unspecified Failure. */
  public static final int UNSPECIFIED_FAILURE_STATUS = Integer.MIN_VALUE + 1;
  
  /** Device has disconnected while a transaction was underway. */
  public static final int DISCONNECTED_STATUS = Integer.MIN_VALUE;

  /** The transaction process has taken too long without reaching completion. */
  public static final int TIMEOUT_STATUS = Integer.MIN_VALUE + 2;
  
  /** Error code: a GATT status or one of the status codes defined above. */
  public final int errorCode;

  /**
   * Constructs a new unspecified failure exception.
   */
  public BleCommunicationException()
  {
    this(null, UNSPECIFIED_FAILURE_STATUS);
  }
  
  /**
   * Constructs a new unspecified failure exception with the specified message.
   * @param message the contextual message
   */
  public BleCommunicationException(final String message)
  {
    this(message, UNSPECIFIED_FAILURE_STATUS);
  }
  
  /**
   * Constructs a new exception with the specified message and error code.
   * @param message the contextual message
   * @param errorCode a GATT status or one of the status codes defined above.
   */
  public BleCommunicationException(final String message, final int errorCode)
  {
    super();

    this.errorCode = errorCode;
    // The text is fixed here because getMessage returns this field. The superclass detail message
    // is never set.
    this.message = describeStatus(errorCode, message);
  }

  /**
   * Builds the message. The three reserved codes get names, and any other value is shown as a GATT
   * status. For example, status 8 with context "Write" gives "Write: Gatt status [8]". A null or
   * empty context gives "Operation failed: Gatt status [8]".
   */
  public static String describeStatus(final int status, final String contextMessage)
  {
    final String message;
    switch (status)
    {
      case UNSPECIFIED_FAILURE_STATUS:
        message = "Unspecified Failure";
        break;
      case TIMEOUT_STATUS:
        message = "Communication Timeout";
        break;
      case DISCONNECTED_STATUS:
        message = "Device Disconnected";
        break;
      default:
        message = "Gatt status [" + status + "]";
        break;
    }

    return TextUtils.isEmpty(contextMessage)
        ? "Operation failed: " + message
        : contextMessage + ": " + message;
  }

  /**
   * Constructs a new exception with a context message and a cause.
   *
   * @param contextMessage the detail message
   * @param cause          the original exception
   */
  public BleCommunicationException(final String contextMessage, final Throwable cause)
  {
    // The cause is kept for stack traces, but getMessage still returns the built text rather than
    // the cause's message.
    super(cause);
    
    // Only a cause that is itself a TimeoutException maps to TIMEOUT_STATUS. Anything else,
    // including a null cause, becomes an unspecified failure.
    this.errorCode = (cause instanceof TimeoutException) ? TIMEOUT_STATUS : UNSPECIFIED_FAILURE_STATUS;
    this.message = describeStatus(errorCode, contextMessage);
  }
  
  /** Message to pass along. */
  public final String message;

  @Override
  public final String getMessage()
  {
    return message;
  }
}
