/*
 * Step kinds for a workout detail reply, numbered 0 to 6, with STEP_REPEAT at 5. getNumber returns
 * the stored value, not the ordinal.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$WorkoutDetailResponse$StepType implements Internal.EnumLite {
  STEP_WARMUP(0),
  STEP_COOLDOWN(1),
  STEP_INTERVAL(2),
  STEP_RECOVERY(3),
  STEP_REST(4),
  STEP_REPEAT(5),
  STEP_OTHER(6);
  
  public final int number;
  
  FitnessProto$WorkoutDetailResponse$StepType(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
