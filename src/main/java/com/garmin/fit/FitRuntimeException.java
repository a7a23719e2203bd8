package com.garmin.fit;

/**
 * Thrown when a FIT file can't be read or written.
 */
public class FitRuntimeException extends RuntimeException {

   public FitRuntimeException(String message) {
      super(message);
   }

   public FitRuntimeException(Exception e) {
      super(e);
   }

   public FitRuntimeException(String message, Throwable cause) {
      super(message, cause);
   }
}
