/*
 * Privacy levels that share PUBLIC 0 and PRIVATE 1 with the create user privacy enum and add
 * connection-based levels at 2 and 3.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$ExtendedAccountPrivacy implements Internal.EnumLite {
  PUBLIC(0),
  PRIVATE(1),
  MY_CONNECTIONS(2),
  MY_CONNECTIONS_AND_GROUPS(3);
  
  public final int number;
  
  FitnessProto$ExtendedAccountPrivacy(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
