package com.garmin.device.pairing.util;

/**
 * Result of removal.
 */
public class RemoveResult {

    /**
     * @param success <code>true</code> if remove successful,<code>false</code> otherwise.
     */
    public RemoveResult(boolean success) {
        this.success = success;
    }

    /**
     * Set once in the constructor. It is true only when the removal succeeded.
     */
    public final boolean success;
}
