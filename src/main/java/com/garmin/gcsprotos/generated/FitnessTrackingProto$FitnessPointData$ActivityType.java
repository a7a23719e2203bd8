/*
 * Activity categories for tracked points. Values 0 to 8 match the social activity numbering, and
 * values 9 to 12 add motor cycling, driving, truck driving and emergency.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessTrackingProto$FitnessPointData$ActivityType implements Internal.EnumLite {
  /**
   * CYCLING is 0 here, as in the social enum, but RUNNING holds 0 in FitnessProto's activity type.
   */
  CYCLING(0),
  RUNNING(1),
  WALKING(2),
  OTHER(3),
  TRANSITION(4),
  FITNESS_EQUIPMENT(5),
  SWIMMING(6),
  HIKING(7),
  UNCATEGORIZED(8),
  MOTOR_CYCLING(9),
  DRIVING(10),
  TRUCK_DRIVING(11),
  EMERGENCY(12);
  
  public final int number;
  
  FitnessTrackingProto$FitnessPointData$ActivityType(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
