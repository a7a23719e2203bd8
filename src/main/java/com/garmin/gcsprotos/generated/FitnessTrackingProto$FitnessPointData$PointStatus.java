/*
 * Point state for tracked data: MOVING 0, STATIONARY 1 and DISCONNECTED 2, each returned through
 * getNumber.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessTrackingProto$FitnessPointData$PointStatus implements Internal.EnumLite {
  MOVING(0),
  STATIONARY(1),
  DISCONNECTED(2);
  
  public final int number;
  
  FitnessTrackingProto$FitnessPointData$PointStatus(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
