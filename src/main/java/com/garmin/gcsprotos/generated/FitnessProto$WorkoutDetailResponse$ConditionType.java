/*
 * Condition kinds for a workout detail reply, numbered 0 to 7 with LAP_BUTTON first and INVALID
 * last. getNumber returns the value the constructor set.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$WorkoutDetailResponse$ConditionType implements Internal.EnumLite {
  LAP_BUTTON(0),
  TIME(1),
  DISTANCE(2),
  CALORIES(3),
  POWER(4),
  HEART_RATE(5),
  ITERATIONS(6),
  INVALID(7);
  
  public final int number;
  
  FitnessProto$WorkoutDetailResponse$ConditionType(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
