/*
 * Device memory class on a tracking request: DEFAULT 0 and LOW_MEMORY 1, returned through
 * getNumber.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessTrackingProto$FitnessTrackingRequest$DeviceMemoryType implements Internal.EnumLite {
  DEFAULT(0),
  LOW_MEMORY(1);
  
  public final int number;
  
  FitnessTrackingProto$FitnessTrackingRequest$DeviceMemoryType(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
