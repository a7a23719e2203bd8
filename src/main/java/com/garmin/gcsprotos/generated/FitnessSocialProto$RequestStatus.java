/*
 * Generic request outcome for the social messages: OK encodes as 0 and FAIL as 1.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessSocialProto$RequestStatus implements Internal.EnumLite {
  OK(0),
  FAIL(1);
  
  public final int number;
  
  FitnessSocialProto$RequestStatus(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
