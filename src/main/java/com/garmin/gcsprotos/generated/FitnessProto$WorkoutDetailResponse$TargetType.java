/*
 * Target kinds for a workout detail reply. NO_TARGET is 0 and NOT_VALID is 6, with the zone,
 * cadence and pace targets between them.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$WorkoutDetailResponse$TargetType implements Internal.EnumLite {
  NO_TARGET(0),
  POWER_ZONE(1),
  CADENCE(2),
  HEART_RATE_ZONE(3),
  SPEED_ZONE(4),
  PACE_ZONE(5),
  NOT_VALID(6);
  
  public final int number;
  
  FitnessProto$WorkoutDetailResponse$TargetType(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
