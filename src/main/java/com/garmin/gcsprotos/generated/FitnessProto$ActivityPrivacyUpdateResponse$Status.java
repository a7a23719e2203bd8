/*
 * Outcome codes for an activity privacy update reply; each constructor argument is kept in number
 * and returned unchanged by getNumber.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$ActivityPrivacyUpdateResponse$Status implements Internal.EnumLite {
  OK(0),
  FAIL(1);
  
  public final int number;
  
  FitnessProto$ActivityPrivacyUpdateResponse$Status(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
