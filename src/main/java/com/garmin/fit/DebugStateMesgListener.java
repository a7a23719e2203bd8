package com.garmin.fit;

/**
 * Debug state mesg listener interface.
 */
public interface DebugStateMesgListener {
    /**
     * Takes no arguments, so no message reaches implementations through this call.
     */
    void a();
}
