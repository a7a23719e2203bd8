/*
 * Fit upload acknowledgment with only OK at 0 and INVALID_CONTENT at 1; getNumber returns the
 * stored wire value.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$FitUploadResponse$AcknowledgmentCode implements Internal.EnumLite {
  OK(0),
  INVALID_CONTENT(1);
  
  public final int number;
  
  FitnessProto$FitUploadResponse$AcknowledgmentCode(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
