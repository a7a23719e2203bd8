package com.garmin.fit;

/**
 * Debug tag value mesg listener interface.
 */
public interface DebugTagValueMesgListener {
    /**
     * Takes no arguments, so no message reaches implementations through this call.
     */
    void a();
}
