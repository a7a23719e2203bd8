/*
 * Activity categories with fixed wire numbers 0 to 8. getNumber returns the stored value, so
 * moving a constant leaves its encoding alone but editing its number does not.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$ActivityType implements Internal.EnumLite {
  RUNNING(0),
  CYCLING(1),
  WALKING(2),
  OTHER(3),
  FITNESS_EQUIPMENT(4),
  HIKING(5),
  SWIMMING(6),
  TRANSITION(7),
  UNCATEGORIZED(8);
  
  public final int number;
  
  FitnessProto$ActivityType(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
