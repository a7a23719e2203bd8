/*
 * Tracking error kinds numbered 1 to 5, with UNKNOWN last. No constant holds 0, so an encoded zero
 * matches none of these values.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessTrackingProto$FitnessTrackingError$ErrorType implements Internal.EnumLite {
  LIVETRACK_OPT_OUT(1),
  LIVETRACK_STRAVA_BEACON_OPT_OUT(2),
  INVALID_EMAIL(3),
  BLACK_LISTED_EMAIL(4),
  UNKNOWN(5);
  
  public final int number;
  
  FitnessTrackingProto$FitnessTrackingError$ErrorType(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
