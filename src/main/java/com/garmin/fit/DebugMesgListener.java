package com.garmin.fit;

/**
 * Debug mesg listener interface.
 */
public interface DebugMesgListener {
    /**
     * Takes no arguments, so no message reaches implementations through this call.
     */
    void a();
}
