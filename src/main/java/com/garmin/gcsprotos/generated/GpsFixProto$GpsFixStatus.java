/*
 * One GPS fix status, OK, whose getNumber always returns 0.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum GpsFixProto$GpsFixStatus implements Internal.EnumLite {
  OK;
  
  @Override
  public final int getNumber() {
    return 0;
  }

}
