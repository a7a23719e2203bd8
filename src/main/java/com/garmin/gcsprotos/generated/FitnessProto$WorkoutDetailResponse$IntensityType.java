/*
 * Intensity kinds for a workout detail reply, from REST at 0 through UNDEFINED at 4. getNumber
 * supplies each stored value for protobuf encoding.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$WorkoutDetailResponse$IntensityType implements Internal.EnumLite {
  REST(0),
  WARMUP(1),
  COOLDOWN(2),
  ACTIVE(3),
  UNDEFINED(4);
  
  public final int number;
  
  FitnessProto$WorkoutDetailResponse$IntensityType(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
