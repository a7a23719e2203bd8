/*
 * Outcome codes for an activity favorite update reply; getNumber returns the stored wire number,
 * so OK encodes as 0 and FAIL as 1.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$ActivityFavoriteUpdateResponse$Status implements Internal.EnumLite {
  OK(0),
  FAIL(1);
  
  public final int number;
  
  FitnessProto$ActivityFavoriteUpdateResponse$Status(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
