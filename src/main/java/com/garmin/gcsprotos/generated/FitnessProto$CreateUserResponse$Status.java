/*
 * Create user reply status with ten codes numbered 0 to 9. OK is 0, and each other constant names
 * a distinct rejection, such as 3 for an existing user or 9 for an invalid email.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$CreateUserResponse$Status implements Internal.EnumLite {
  OK(0),
  INVALID_PARAMETERS(1),
  FAIL(2),
  USER_ALREADY_EXIST(3),
  DISPLAY_NAME_ALREADY_EXIST(4),
  EMAIL_ALREADY_EXIST(5),
  INVALID_USER_NAME(6),
  INVALID_DISPLAY_NAME(7),
  INVALID_PASSWORD(8),
  INVALID_EMAIL(9);
  
  public final int number;
  
  FitnessProto$CreateUserResponse$Status(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
