package com.garmin.device.pairing.util;

/**
 * An interface that provides a cancel method.
 */
public interface Cancellable {
    /**
     * Stops the work this object stands for. No result or error is reported back.
     */
    void cancel();
}
