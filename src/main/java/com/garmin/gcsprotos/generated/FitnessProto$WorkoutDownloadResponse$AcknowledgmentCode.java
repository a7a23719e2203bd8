/*
 * Workout download acknowledgment codes with OK 0, INVALID_TOKEN 1 and FAILURE 2. The names and
 * numbers match the course download codes, but this is a separate type.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$WorkoutDownloadResponse$AcknowledgmentCode implements Internal.EnumLite {
  OK(0),
  INVALID_TOKEN(1),
  FAILURE(2);
  
  public final int number;
  
  FitnessProto$WorkoutDownloadResponse$AcknowledgmentCode(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
