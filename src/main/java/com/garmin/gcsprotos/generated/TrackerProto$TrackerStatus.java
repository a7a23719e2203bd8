/*
 * Pairs tracker status constants with protobuf wire numbers 0 and 1, returned through getNumber.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum TrackerProto$TrackerStatus
    implements Internal.EnumLite
{
    OK(0),
    INVALID_TRACKER_ENTRY(1);
  
  public final int value;
  
  private TrackerProto$TrackerStatus(int value) { this.value = value; }
  
  @Override
  public final int getNumber() { return value; }
}
