package com.garmin.fit;

/**
 * Debug antfs host mesg listener interface.
 */
public interface DebugAntfsHostMesgListener {
    /**
     * Takes no arguments, so no message reaches implementations through this call.
     */
    void a();
}
