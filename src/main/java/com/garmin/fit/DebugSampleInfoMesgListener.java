package com.garmin.fit;

/**
 * Debug sample info mesg listener interface.
 */
public interface DebugSampleInfoMesgListener {
    /**
     * Takes no arguments, so no message reaches implementations through this call.
     */
    void a();
}
