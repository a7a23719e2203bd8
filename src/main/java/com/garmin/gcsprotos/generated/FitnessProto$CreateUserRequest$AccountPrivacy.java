/*
 * Account privacy choice for a create user request: PUBLIC encodes as 0 and PRIVATE as 1 through
 * getNumber.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$CreateUserRequest$AccountPrivacy implements Internal.EnumLite {
  PUBLIC(0),
  PRIVATE(1);
  
  public final int number;
  
  FitnessProto$CreateUserRequest$AccountPrivacy(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
