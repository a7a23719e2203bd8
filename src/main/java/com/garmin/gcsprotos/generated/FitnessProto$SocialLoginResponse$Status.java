/*
 * Social login reply status. It has no token code, so FAIL is 2 here rather than 3 as in the plain
 * login status.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$SocialLoginResponse$Status implements Internal.EnumLite {
  OK(0),
  INVALID_CREDENTIALS(1),
  FAIL(2);
  
  public final int number;
  
  FitnessProto$SocialLoginResponse$Status(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
