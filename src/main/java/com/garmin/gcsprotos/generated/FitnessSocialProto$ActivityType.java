/*
 * Activity categories for the social messages, numbered 0 to 8 and returned by getNumber.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessSocialProto$ActivityType implements Internal.EnumLite {
  /**
   * This order differs from FitnessProto's activity type: CYCLING is 0 here but 1 there, and
   * RUNNING is 1 here but 0 there.
   */
  CYCLING(0),
  RUNNING(1),
  WALKING(2),
  OTHER(3),
  TRANSITION(4),
  FITNESS_EQUIPMENT(5),
  SWIMMING(6),
  HIKING(7),
  UNCATEGORIZED(8);
  
  public final int number;
  
  FitnessSocialProto$ActivityType(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
