/*
 * Lists account providers with protobuf wire numbers 1 and 2, stored per constant and returned by
 * getNumber; no constant maps to 0.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum TrackerProto$SocialNetworkAccount$SocialNetworkAccountProvider
    implements Internal.EnumLite
{
    FACEBOOK(1),
    TWITTER(2);
    
    public final int value;
    
    private TrackerProto$SocialNetworkAccount$SocialNetworkAccountProvider(final int value) {
        this.value = value;
    }
    
    @Override
    public final int getNumber() {
        return this.value;
    }
}
