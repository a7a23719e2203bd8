/*
 * Pairs two data status constants with protobuf wire numbers 0 and 1; getNumber returns the stored
 * value for Internal.EnumLite.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum TrackerProto$Position$DataStatus
    implements Internal.EnumLite
{
    ACQUIRING(0),
    UP_TO_DATE(1);
    
    public final int value;
    
    private TrackerProto$Position$DataStatus(final int value) {
        this.value = value;
    }
    
    @Override
    public final int getNumber() {
        return this.value;
    }
}
