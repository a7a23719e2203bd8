/*
 * File status inside a file status reply: FOUND 0, DELETED 1 and NOT_FOUND 2, each returned by
 * getNumber from the number field.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$FileStatusResponse$FileStatusInfo$FileStatus implements Internal.EnumLite {
  FOUND(0),
  DELETED(1),
  NOT_FOUND(2);
  
  public final int number;
  
  FitnessProto$FileStatusResponse$FileStatusInfo$FileStatus(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
