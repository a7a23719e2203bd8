/*
 * Elevation source for a tracked point: BAROMETRIC 0 and GPS 1, returned by getNumber from the
 * number field.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessTrackingProto$FitnessPointData$ElevationSource implements Internal.EnumLite {
  BAROMETRIC(0),
  GPS(1);
  
  public final int number;
  
  FitnessTrackingProto$FitnessPointData$ElevationSource(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
