/*
 * Assigns the icon constants protobuf wire numbers 1 to 3 and returns them from getNumber; no
 * constant uses 0.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum TrackerProto$PublisherStatus$Icon
    implements Internal.EnumLite
{
    PEDESTRIAN(1),
    AUTOMOTIVE(2),
    GTU(3);
    
    public final int value;
    
    private TrackerProto$PublisherStatus$Icon(final int value) {
        this.value = value;
    }
    
    @Override
    public final int getNumber() {
        return this.value;
    }
}
