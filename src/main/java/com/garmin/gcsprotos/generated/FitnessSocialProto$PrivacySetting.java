/*
 * Privacy levels numbered 0 to 3, widening from ONLY_ME to EVERYONE; getNumber returns each stored
 * number.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessSocialProto$PrivacySetting implements Internal.EnumLite {
  ONLY_ME(0),
  MY_CONNECTIONS(1),
  MY_CONNECTIONS_AND_GROUPS(2),
  EVERYONE(3);
  
  public final int number;
  
  FitnessSocialProto$PrivacySetting(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
