/*
 * Lists the two outcomes of an activity delete reply; getNumber returns each stored protobuf wire
 * number.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$ActivityDeleteResponse$Status implements Internal.EnumLite {
  OK(0),
  FAIL(1);
  
  public final int number;
  
  FitnessProto$ActivityDeleteResponse$Status(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
