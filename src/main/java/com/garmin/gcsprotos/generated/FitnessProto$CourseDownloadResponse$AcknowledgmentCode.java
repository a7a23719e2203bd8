/*
 * Course download acknowledgment codes numbered 0 to 2. The numbers match declaration order here,
 * but getNumber reads the field, not ordinal().
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$CourseDownloadResponse$AcknowledgmentCode implements Internal.EnumLite {
  OK(0),
  INVALID_TOKEN(1),
  FAILURE(2);
  
  public final int number;
  
  FitnessProto$CourseDownloadResponse$AcknowledgmentCode(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
