package com.garmin.fit;

/**
 * Debug sample mesg listener interface.
 */
public interface DebugSampleMesgListener {
    /**
     * Takes no arguments, so no message reaches implementations through this call.
     */
    void a();
}
