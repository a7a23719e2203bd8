/*
 * Gives each communication status constant a protobuf wire number from 0 to 2, which getNumber
 * returns for Internal.EnumLite serialization.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum TrackerProto$Position$CommStatus
    implements Internal.EnumLite
{
    AVAILABLE(0),
    UNAVAILABLE(1),
    NOT_APPLICABLE(2);
    
    public final int value;
    
    private TrackerProto$Position$CommStatus(final int value) {
        this.value = value;
    }
    
    @Override
    public final int getNumber() {
        return this.value;
    }
}
