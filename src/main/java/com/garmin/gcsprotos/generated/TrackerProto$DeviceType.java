/*
 * Maps each constant to a fixed protobuf wire number, 0 through 11, and exposes it through
 * Internal.EnumLite.getNumber.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum TrackerProto$DeviceType
    implements Internal.EnumLite
{
    PND(0),
    GTU10(1),
    EMAIL(2),
    FACEBOOK(3),
    TWITTER(4),
    MYGARMIN(5),
    MYGARMINUSER(6),
    MYGTUUSER(7),
    FITNESSAPP(8),
    GROUPTRACK(9),
    CONNECTION(10),
    STRAVA(11);
    
    /**
     * Set once per constant in the constructor and returned unchanged by getNumber.
     */
    public final int value;
    
    private TrackerProto$DeviceType(final int value) {
        this.value = value;
    }
    
    @Override
    public final int getNumber() {
        return this.value;
    }
}
