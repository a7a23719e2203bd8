/*
 * Event kinds for a tracked point, from BEGIN at 0 through LAP at 4. getNumber returns the wire
 * value passed to the constructor.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessTrackingProto$FitnessPointData$EventType implements Internal.EnumLite {
  BEGIN(0),
  END(1),
  PAUSE(2),
  RESUME(3),
  LAP(4);
  
  public final int number;
  
  FitnessTrackingProto$FitnessPointData$EventType(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
