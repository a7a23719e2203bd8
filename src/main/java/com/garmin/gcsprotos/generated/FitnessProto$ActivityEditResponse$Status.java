/*
 * Activity edit reply status: OK is wire value 0 and FAIL is 1, read back through getNumber as
 * Internal.EnumLite requires.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$ActivityEditResponse$Status implements Internal.EnumLite {
  OK(0),
  FAIL(1);
  
  public final int number;
  
  FitnessProto$ActivityEditResponse$Status(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
