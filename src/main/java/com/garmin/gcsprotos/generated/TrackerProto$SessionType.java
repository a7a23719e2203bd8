/*
 * Assigns session type constants protobuf wire numbers 0 to 4, kept in value and returned by
 * getNumber for Internal.EnumLite.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum TrackerProto$SessionType
    implements Internal.EnumLite
{
    REGULAR_TRACKING(0),
    SECURE_CONTINUOUS_TRACKING(1),
    FITNESS_TRACKING(2),
    MOTOR_CYCLING(3),
    DRIVING(4);
  
  public final int value;
  
  private TrackerProto$SessionType(int value) { this.value = value; }
  
  @Override
  public final int getNumber() { return value; }
}
