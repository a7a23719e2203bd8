/*
 * Keeps one shared StringBuffer of sync log text, plus hasHeader, which records whether
 * resetLogBuffers has written its header. clear empties and drops the buffer and resets the flag,
 * but does nothing when the buffer is already null.
 */
package com.garmin.android.lib.connectdevicesync;

public class SyncLogTrace {

    public static SyncLogTrace instance = null;

    public StringBuffer buffer = null;
    public boolean hasHeader = false;

    /**
     * Get SyncLogTrace singleton instance.
     */
    public static SyncLogTrace getInstance() {
        if (instance == null) {
            instance = new SyncLogTrace();
        }

        return instance;
    }

    public final void clear() {
        if (buffer != null) {
            buffer.replace(0, buffer.length(), "");
            buffer = null;
            hasHeader = false;
        }
    }
}
