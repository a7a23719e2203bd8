/*
 * Login reply status: OK 0, INVALID_CREDENTIALS 1, INVALID_TOKEN 2 and FAIL 3, each returned by
 * getNumber from the stored field.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$LoginResponse$Status implements Internal.EnumLite {
  OK(0),
  INVALID_CREDENTIALS(1),
  INVALID_TOKEN(2),
  FAIL(3);
  
  public final int number;
  
  FitnessProto$LoginResponse$Status(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
