package com.garmin.fit;

/**
 * Debug event mesg listener interface.
 */
public interface DebugEventMesgListener {
    /**
     * Takes no arguments, so no message reaches implementations through this call.
     */
    void a();
}
