/*
 * Live track message error kinds. UNKNOWN_ERROR takes 0, and the sender and recipient
 * session-invalid and session-ended cases take 1 to 4.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessTrackingProto$LiveTrackMessageErrorType implements Internal.EnumLite {
  UNKNOWN_ERROR(0),
  SENDER_SESSION_INVALID(1),
  SENDER_SESSION_ENDED(2),
  RECIPIENT_SESSION_INVALID(3),
  RECIPIENT_SESSION_ENDED(4);
  
  public final int number;
  
  FitnessTrackingProto$LiveTrackMessageErrorType(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
