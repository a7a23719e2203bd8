/*
 * Holds a single constant with no stored number field; getNumber returns the fixed wire number 0
 * for it.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum TrackerProto$TrackerRequest$GetConsumerCredentialsRequest$ServiceType
    implements Internal.EnumLite
{
    TWITTER;
    
    private TrackerProto$TrackerRequest$GetConsumerCredentialsRequest$ServiceType() {
    }
    
    @Override
    public final int getNumber() {
        return 0;
    }
}
